package com.jalnolix.enjoymame.prefs;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.jalnolix.enjoymame.controls.KeyConfig;

/**
 * Resets every key to its default and saves that mapping.
 */
class RestoreDefaultKeysListener implements DialogInterface.OnClickListener
{

	final UserPreferences preferences;
	
	RestoreDefaultKeysListener(UserPreferences preferences)
    {
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
        StringBuffer stringbuffer = new StringBuffer();
        // Restore the default mapping and store it as a colon-separated list
        for(int j = 0; j < KeyConfig.defaultKeys.length; j++)
        {
            // Updates the in-memory mapping too, so current rows show defaults without reloading.
            KeyConfig.definedKeys[j] = KeyConfig.defaultKeys[j];
            // Each code is followed by a colon, so {19, 20} becomes "19:20:", trailing colon
            // included.
            stringbuffer.append(KeyConfig.defaultKeys[j]).append(":");
        }

        editor.putString("PREF_DEFINED_KEYS", stringbuffer.toString());
        editor.commit();
    }
}
