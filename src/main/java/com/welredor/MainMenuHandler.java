/*
 * Dispatches numbered messages for the main menu: the startup thread, network callbacks and ad
 * callbacks post codes, and handleMessage maps each code to a call on the activity. Codes 1, 1000,
 * 1001 and 1004 dismiss the shared progress dialog when one exists, and codes without a case are
 * ignored.
 */
package com.welredor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalnolix.enjoymame.log.AppStoreLauncher;

class MainMenuHandler extends Handler {

	final MainMenuActivity activity;

	MainMenuHandler(MainMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			break;
		case 200:
			activity.closeActivity();
			break;
		case 100:
			// Code 100 is posted by MainMenuThread after its directory and copy work; initTapjoy
			// runs before loadGameList.
			activity.initTapjoy();
			activity.loadGameList();
			break;
		case 2:
			AppStoreLauncher.launch(activity);
			break;
		case 801:
			activity.onUpdateCheckDone();
			break;
		case 802:
			activity.handleDownloadList(msg);
			break;
		case 1000:
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			break;
		case 1001:
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			activity.onPointsLoaded(msg);
			break;
		case 1002:
			activity.onAdMessage(msg);
			break;
		case 1003:
			activity.onPointsSpent(msg);
			break;
		case 1004:
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			Toast.makeText(activity, R.string.points_failed_exchange, Toast.LENGTH_LONG).show();
			break;
		case 1006:
			activity.onPointsEarned(msg);
			break;
		case 1007:
			activity.showOfferWall();
			break;
		default:
			break;
		}
	}
}
