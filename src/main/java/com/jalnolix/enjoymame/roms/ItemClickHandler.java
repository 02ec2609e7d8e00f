/*
 * Forwards a click on a row's action button to the adapter's listener with that row's position,
 * doing nothing when the listener is null.
 */
package com.jalnolix.enjoymame.roms;

import android.view.View;

class ItemClickHandler implements View.OnClickListener {

	final RomListAdapter adapter;

	private int position;
	
	public ItemClickHandler(RomListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (this.adapter.clickListener != null) {
			this.adapter.clickListener.onActionClick(position);
		}
	}
	
}
