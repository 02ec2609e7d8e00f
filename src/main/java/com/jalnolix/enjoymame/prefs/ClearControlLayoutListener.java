/*
 * Dialog click handler that erases the saved control layout from the shared preferences held by
 * the given UserPreferences.
 */
package com.jalnolix.enjoymame.prefs;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class ClearControlLayoutListener implements DialogInterface.OnClickListener
{

	final UserPreferences preferences;
	
	ClearControlLayoutListener(UserPreferences preferences)
    {
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
        // A null value removes the key, as the editor's contract states, and commit writes it
        // synchronously.
        editor.putString("PREF_DEFINED_CONTROL_LAYOUT", null);
        editor.commit();
    }
}
