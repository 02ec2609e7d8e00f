/*
 * Dialog button listener for the more-roms screen that only cancels the dialog, whichever button
 * was pressed.
 */
package com.welredor;

import android.content.DialogInterface;

class MoreRomsCancelListener implements DialogInterface.OnClickListener {
	final MoreRomsActivity activity;
	MoreRomsCancelListener(MoreRomsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
