/*
 * Dialog button listener that cancels the dialog first and then asks the main-menu activity to
 * show a video ad, in the same click.
 */
package com.welredor;

import android.content.DialogInterface;

class MainMenuDialogListener implements DialogInterface.OnClickListener {

	final MainMenuActivity activity;
	MainMenuDialogListener(MainMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.showVideoAd();
	}
}
