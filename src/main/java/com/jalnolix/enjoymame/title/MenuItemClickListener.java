/*
 * Forwards item clicks from MenuView's list to the listener registered on that MenuView, passing
 * only the position.
 */
package com.jalnolix.enjoymame.title;

import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

	final MenuView menuView;
	
	MenuItemClickListener(MenuView menuView) {
		this.menuView = menuView;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Clicks that arrive before setListener are ignored.
		if (menuView.listener != null) {
			menuView.listener.onItemSelected(position);
		}
	}

}
