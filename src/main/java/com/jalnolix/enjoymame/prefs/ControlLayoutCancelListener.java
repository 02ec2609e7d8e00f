package com.jalnolix.enjoymame.prefs;

import android.content.DialogInterface;

/**
 * Only cancels the dialog; the preferences field is never read.
 */
class ControlLayoutCancelListener implements DialogInterface.OnClickListener
{

	final UserPreferences preferences;
	
	ControlLayoutCancelListener(UserPreferences userpreferences)
    {
        preferences = userpreferences;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
    }
}
