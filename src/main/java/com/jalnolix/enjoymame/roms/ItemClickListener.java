package com.jalnolix.enjoymame.roms;

/**
 * customized component click interface.
 */
public interface ItemClickListener {

	/**
	 * action button click response.
	 * @param position position.
	 */
	void onActionClick(int position);
	
}
