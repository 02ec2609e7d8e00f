package com.jalnolix.enjoymame.prefs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnolix.enjoymame.R;
import com.jalnolix.enjoymame.controls.KeyConfig;

class KeyListRow extends LinearLayout
{

	/**
	 * keyIndex indexes KeyConfig.definedKeys; a non-negative entry must be a valid index into
	 * ListKeys.keyNames.
	 */
	public KeyListRow(Context context, String label, int keyIndex)
    {
        super(context);
        
        if(label != null)
        {
	        setOrientation(HORIZONTAL);
	        TextView labelView = new TextView(context);
	        labelView.setTextAppearance(context, R.style.MessageText);
	        TextView keyView = new TextView(context);
	        keyView.setTextAppearance(context, R.style.KeyNameText);
	        labelView.setText(label);
	        labelView.setPadding(10, 0, 0, 0);
	        keyView.setText("?");
	        // -1 marks an unassigned key, shown as "?".
	        if(KeyConfig.definedKeys[keyIndex] != -1)
	            keyView.setText(ListKeys.keyNames[KeyConfig.definedKeys[keyIndex]]);
	        // The key name sits at the right edge.
	        keyView.setGravity(Gravity.RIGHT);
	        keyView.setPadding(0, 0, 10, 0);
	        
	        // The label wraps its text; the key name fills the remaining width.
	        addView(labelView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));	        
	        addView(keyView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else
        {
            // Placeholder row for entries without a label
            View view = new View(context);
            // With zero size the row takes no space.
            view.setVisibility(View.INVISIBLE);
            addView(view, new LinearLayout.LayoutParams(0, 0));
        }
    }
}
