/*
 * Receives ad view events for the more-roms screen. Each event is logged with the activity's type
 * name. Closing a view of type 0 or 1 sends message 2007 through sendToHandler, and
 * MoreRomsHandler answers it by calling registerTapjoy.
 */
package com.welredor;

import android.os.Message;

import com.jalnolix.enjoymame.log.Logger;
import com.tapjoy.TapjoyViewNotifier;

class MoreRomsViewListener implements TapjoyViewNotifier {

	final MoreRomsActivity activity;
	MoreRomsViewListener(MoreRomsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void viewWillOpen(int type) {
		Logger.log("viewWillOpen: " + activity.getAdTypeName(type));
	}

	@Override
	public void viewWillClose(int type) {
		Logger.log("viewWillClose: " + activity.getAdTypeName(type));
	}

	@Override
	public void viewDidOpen(int type) {
		Logger.log("viewDidOpen: " + activity.getAdTypeName(type));
	}

	@Override
	public void viewDidClose(int type) {
		Logger.log("viewDidClose: " + activity.getAdTypeName(type));

		// Both branches send the same 2007 message, and any other type sends nothing.
		if (type == 0) {
			Message msg = new Message();
			msg.what = 2007;
			activity.sendToHandler(msg);
		} else if (1 == type) {
			Message msg = new Message();
			msg.what = 2007;
			activity.sendToHandler(msg);
		}
	}

}
