/*
 * Button labelled Cancel that keeps its KeySelect so its click listener can cancel and close that
 * screen.
 */
package com.jalnolix.enjoymame.prefs;

import android.content.Context;
import android.widget.Button;

class CancelButton extends Button {
	final KeySelect keySelect;
	
	CancelButton( KeySelect select, Context context) {
		super(context);
		
		this.keySelect = select;
		
		this.setText("Cancel");
		this.setOnClickListener(new CancelClickListener(this));
	}
}
