package com.jalnolix.enjoymame.prefs;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Stacks the two buttons above the capture view, in argument order.
 */
class KeySelectLayout extends LinearLayout
  {
	/**
	 * Kept but never read.
	 */
	@SuppressWarnings("unused")
	final KeySelect select;
	
	KeySelectLayout(KeySelect select1, Context context, Button button, Button button1, View view)
    {
        super(context);
        select = select1;
        setOrientation(VERTICAL);
        addView(button);
        addView(button1);
        addView(view);
    }
  }
