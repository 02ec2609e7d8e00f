/*
 * Receives results for the main menu's network requests. A successful response of type 3 that
 * carries data goes to the activity's handleGameListResponse. A request error and a JSON parse
 * failure both post code 801 to the activity's handler, where MainMenuHandler calls
 * onUpdateCheckDone.
 */
package com.welredor;

import org.json.JSONException;

import com.free.game.net.NetRequest;
import com.free.game.net.NetResponse;
import com.free.game.net.RequestListener;
import com.jalnolix.enjoymame.log.Logger;

class MainMenuNetListener implements RequestListener {
	final MainMenuActivity activity;

	MainMenuNetListener(MainMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(NetRequest request) {
		Logger.log("onStart--->");
	}

	@Override
	public void onSuccess(NetRequest request, NetResponse response) {
		Logger.log("onFinish--->");
		// Only type 3 responses with data reach handleGameListResponse. Otherwise nothing is
		// posted, and a JSON error posts 801.
		if (response != null && response.getData() != null) {
			if (3 == response.getType()) {
				try {
					activity.handleGameListResponse(request, response);
				} catch (JSONException e) {
					e.printStackTrace();
					activity.handler.sendEmptyMessage(801);
				}
			}
		}
	}

	@Override
	public void onError(NetRequest request, int errorCode) {
		Logger.log("onException--->" + errorCode);
		// Errors carry no response, so only the code is logged before the same 801 path that a
		// parse failure takes.
		activity.handler.sendEmptyMessage(801);
	}
}
