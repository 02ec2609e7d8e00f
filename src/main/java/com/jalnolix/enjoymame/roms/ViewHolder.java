/*
 * Caches one row's child views, stored in the row's tag, so RomListAdapter can refill a recycled
 * row without finding them again.
 */
package com.jalnolix.enjoymame.roms;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

	final RomListAdapter adapter;

    ImageView iconView;
    TextView nameView;
    TextView downloadsView;
    TextView sizeView;
    Button actionButton;
    TextView priceView;

	ViewHolder(RomListAdapter adapter) {
		this.adapter = adapter;
	}

}
