/*
 * Dialog button listener that closes the dialog by cancelling it, so any cancel listener set on
 * that dialog also runs.
 */
package com.welredor;

import android.content.DialogInterface;

class MainMenuCancelListener implements DialogInterface.OnClickListener {
	final MainMenuActivity activity;
	MainMenuCancelListener(MainMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
