/*
 * Dispatches splash messages: 800 from SplashThread starts the remote request, 801 runs
 * fallbackAndProceed, and 802 stores the received list. Both 801 and 802 end by opening
 * MoreRomsActivity.
 */
package com.welredor;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {

	final SplashActivity activity;
	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 800:
			activity.requestRemoteGameList();
			break;
		case 801:
			activity.fallbackAndProceed();
			break;
		case 802:
			activity.handleGameList(msg);
			break;
		default:
			break;
		}
	}
}
