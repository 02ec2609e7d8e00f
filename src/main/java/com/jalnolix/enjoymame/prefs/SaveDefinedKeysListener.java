package com.jalnolix.enjoymame.prefs;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.jalnolix.enjoymame.controls.KeyConfig;

/**
 * Despite its name, resets every key to its default and saves that mapping.
 */
class SaveDefinedKeysListener implements DialogInterface.OnClickListener
{

	final UserPreferences preferences;
	
	SaveDefinedKeysListener(UserPreferences userpreferences)
    {
        preferences = userpreferences;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
        StringBuffer stringbuffer = new StringBuffer();
        // Restore the default mapping and store it as a colon-separated list
        for(int j = 0; j < KeyConfig.defaultKeys.length; j++)
        {
            // Updates the in-memory mapping too, so current rows show defaults without reloading.
            KeyConfig.definedKeys[j] = KeyConfig.defaultKeys[j];
            StringBuilder keyText = new StringBuilder(String.valueOf(KeyConfig.defaultKeys[j]));
            // Each code is followed by a colon, so {19, 20} becomes "19:20:", trailing colon
            // included.
            stringbuffer.append((new StringBuilder(String.valueOf(keyText.toString()))).append(":").toString());
        }

        editor.putString("PREF_DEFINED_KEYS", stringbuffer.toString());
        editor.commit();
    }
}
