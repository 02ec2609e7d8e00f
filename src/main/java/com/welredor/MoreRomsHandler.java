/*
 * Dispatches messages for the more-roms screen. Codes 100 to 105 come from
 * MoreRomsDownloadListener, and 2007 comes from MoreRomsViewListener after an ad view closes. Stop
 * (102), pause (103) and exception (105) all reach onDownloadError, and codes without a case are
 * ignored.
 */
package com.welredor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MoreRomsHandler extends Handler {
	final MoreRomsActivity activity;
	MoreRomsHandler(MoreRomsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2001:
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			activity.onPointsLoaded(msg);
			break;
		case 2006:
			activity.onPointsEarned(msg);
			break;
		case 2002:
			activity.onEmptyMessage(msg);
			break;
		case 2003:
			activity.onPointsFetched(msg);
			break;
		case 2004:
			// On this failure path pendingPosition goes back to -1 before the progress dialog is
			// dismissed and a long failure toast is shown.
			activity.pendingPosition = -1;
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			Toast.makeText(activity, R.string.points_failed_exchange, Toast.LENGTH_LONG).show();
			break;
		case 2000:
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			break;
		case 2007:
			activity.registerTapjoy();
			break;
		case 100:
			activity.onDownloadStart(msg);
			break;
		case 101:
			activity.onDownloadProgress(msg);
			break;
		case 103:
			activity.onDownloadError(msg);
			break;
		case 104:
			activity.onDownloadComplete(msg);
			break;
		case 102:
			activity.onDownloadError(msg);
			break;
		case 105:
			activity.onDownloadError(msg);
			break;
		}

	}
}
