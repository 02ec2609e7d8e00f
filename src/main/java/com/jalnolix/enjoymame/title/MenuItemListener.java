/*
 * Callback that receives the zero-based position of the chosen menu item.
 */
package com.jalnolix.enjoymame.title;

public interface MenuItemListener {

	public void onItemSelected(int index);
}
