/*
 * Dialog button handler that closes the dialog by cancelling it, so any cancel listener on that
 * dialog also runs.
 */
package com.jalnolix.enjoymame.prefs;

import android.content.DialogInterface;

class ControlLayoutCancelListener implements DialogInterface.OnClickListener
{

	final UserPreferences preferences;
	
	ControlLayoutCancelListener(UserPreferences preferences)
    {
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
