/*
 * Dialog button listener that cancels the dialog, then calls refreshPoints on the more-roms
 * activity in the same click.
 */
package com.welredor;

import android.content.DialogInterface;

class MoreRomsDialogListener implements DialogInterface.OnClickListener {

	final MoreRomsActivity activity;
	MoreRomsDialogListener(MoreRomsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.refreshPoints();
	}
}
