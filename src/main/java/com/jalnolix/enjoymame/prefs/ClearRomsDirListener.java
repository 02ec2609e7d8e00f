/*
 * Dialog click handler that erases the saved ROM directory setting from the shared preferences
 * held by the given UserPreferences.
 */
package com.jalnolix.enjoymame.prefs;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class ClearRomsDirListener implements DialogInterface.OnClickListener
{

	final UserPreferences preferences;
	
	ClearRomsDirListener(UserPreferences preferences)
    {
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
        // A null value removes the key; commit writes it synchronously before returning.
        editor.putString("PREF_ROMsDIR", null);
        editor.commit();
    }
}
