package com.jalnolix.enjoymame.prefs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

class InputListAdapter extends ArrayAdapter
  {
		 
		final ListKeys keys;
		private final Context context;
		
	       /**
	        * Rows are built with rowContext, not with the adapter's context.
	        */
	       InputListAdapter(ListKeys keys, Context context, int textViewResourceId, String[] objects, Context rowContext)
	        {
	            super(context, textViewResourceId, objects);
	            this.keys = keys;
	            this.context = rowContext;
	        }

	        @Override
	        public View getView(int position, View convertView, ViewGroup parent)
	        {
	            // Rows of the current player start after all rows of the previous players
	            return new KeyListRow(context, (String)getItem(position), 
	                    position + ListKeys.inputNames.length * keys.playerIndex);
	        }
	}
