/*
 * Button labelled Clear that holds its KeySelect and sends clicks to a ClearKeyClickListener built
 * with this button.
 */
package com.jalnolix.enjoymame.prefs;

import android.content.Context;
import android.widget.Button;

class ClearButton extends Button {
	final KeySelect keySelect;
	
	ClearButton( KeySelect select, Context context) {
		super(context);
		
		this.keySelect = select;
		
		this.setText("Clear");
		this.setOnClickListener(new ClearKeyClickListener(this));
	}
}
