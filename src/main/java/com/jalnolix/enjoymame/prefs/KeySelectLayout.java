/*
 * Vertical container for the key-selection screen that stacks the clear button, the cancel button
 * and the key-capturing view, in that order.
 */
package com.jalnolix.enjoymame.prefs;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

class KeySelectLayout extends LinearLayout
  {
	@SuppressWarnings("unused")
	final KeySelect select;
	
	KeySelectLayout(KeySelect select, Context context, Button clearButton, Button cancelButton, View view)
    {
        super(context);
        this.select = select;
        setOrientation(VERTICAL);
        addView(clearButton);
        addView(cancelButton);
        addView(view);
    }
  }
