package com.jalnolix.enjoymame.prefs;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnolix.enjoymame.controls.KeyConfig;

class KeyListRow extends LinearLayout
{

	/**
	 * i indexes KeyConfig.definedKeys; a non-negative entry must be a valid index into
	 * ListKeys.keyNames.
	 */
	public KeyListRow(Context context, String s, int i)
    {
        super(context);
        
        if(s != null)
        {
	        setOrientation(HORIZONTAL);
	        TextView textview = new TextView(context);
	        textview.setTextAppearance(context, 2131492864);
	        TextView textview1 = new TextView(context);
	        textview1.setTextAppearance(context, 2131492865);
	        textview.setText(s);
	        textview.setPadding(10, 0, 0, 0);
	        textview1.setText("?");
	        // -1 marks an unassigned key, shown as "?".
	        if(KeyConfig.definedKeys[i] != -1)
	            textview1.setText(ListKeys.keyNames[KeyConfig.definedKeys[i]]);
	        // 5 is Gravity.RIGHT: the key name sits at the right edge.
	        textview1.setGravity(5);
	        textview1.setPadding(0, 0, 10, 0);
	        
	        // The label wraps its text (-2); the key name fills the remaining width (-1).
	        addView(textview, new LinearLayout.LayoutParams(-2, -2));	        
	        addView(textview1, new LinearLayout.LayoutParams(-1, -2));
        } else
        {
            // Placeholder row for entries without a label
            View view = new View(context);
            // 4 is View.INVISIBLE; with zero size the row takes no space.
            view.setVisibility(4);
            addView(view, new LinearLayout.LayoutParams(0, 0));
        }
    }
}
