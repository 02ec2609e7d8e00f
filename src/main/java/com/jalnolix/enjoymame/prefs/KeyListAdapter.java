/*
 * Shows an array of key names as styled plain TextViews; getView builds its own rows instead of
 * using the row layout id given to ArrayAdapter.
 */
package com.jalnolix.enjoymame.prefs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalnolix.enjoymame.R;

class KeyListAdapter extends ArrayAdapter<String> {
	private final Context context;
	final DefineKeys keys;
	
	/**
	 * The first context goes to ArrayAdapter. rowContext is the one used to build and style rows.
	 */
	KeyListAdapter(DefineKeys keys, Context context, int textViewResourceId, String[] objects, Context rowContext) {
		super(context, textViewResourceId, objects);
		
		this.keys = keys;
		this.context = rowContext;
		
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Builds a new TextView on each call without reusing convertView; the row is built from
        // rowContext, styled MessageText, and getItem supplies the string at that position.
        TextView tv = new TextView(context);
        tv.setTextAppearance(context, R.style.MessageText);

        tv.setText(getItem(position));

        return tv;
    }
}
