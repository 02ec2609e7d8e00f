package com.jalnolix.enjoymame.prefs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

class KeyListAdapter2 extends ArrayAdapter
  {
		 
		final ListKeys keys;
		private final Context context;
		
	       /**
	        * Rows are built with context1, not with the adapter's context_arg.
	        */
	       KeyListAdapter2(ListKeys listkeys, Context context_arg, int i, String as[], Context context1)
	        {
	            super(context_arg, i, as);
	            keys = listkeys;
	            context = context1;
	        }

	        @Override
	        public View getView(int i, View view, ViewGroup viewgroup)
	        {
	            // Rows of the current player start after all rows of the previous players
	            return new KeyListRow(context, (String)getItem(i), 
	                    i + ListKeys.inputNames.length * keys.playerIndex);
	        }
	}
