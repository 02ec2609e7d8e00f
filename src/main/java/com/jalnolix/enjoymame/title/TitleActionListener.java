package com.jalnolix.enjoymame.title;

/**
 * Receives title bar button clicks.
 */
public interface TitleActionListener {

	/**
	 * actionId is 100 for the text button, 101 for the image button.
	 */
	public void onTitleAction(int actionId);
}
