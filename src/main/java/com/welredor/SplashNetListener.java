/*
 * Receives the result of the splash's game-list request. A type-3 response with data goes to the
 * activity's handleResponse, which posts 801 or 802. A request error or a JSONException posts 801
 * directly, so SplashHandler runs fallbackAndProceed and moves on.
 */
package com.welredor;

import org.json.JSONException;

import com.free.game.net.NetRequest;
import com.free.game.net.NetResponse;
import com.free.game.net.RequestListener;
import com.jalnolix.enjoymame.log.Logger;

class SplashNetListener implements RequestListener {

	final SplashActivity activity;
	SplashNetListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(NetRequest request) {
		Logger.log("onStart--->");
	}

	@Override
	public void onSuccess(NetRequest request, NetResponse response) {
		Logger.log("onFinish--->");
		// A response without data or of a type other than 3 posts nothing. A JSON error falls back
		// to the 801 path.
		if (response != null && response.getData() != null) {
			if (3 == response.getType()) {
				try {
					activity.handleResponse(request, response);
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
		// Errors carry no response, so the same 801 path is taken as for a parse failure.
		activity.handler.sendEmptyMessage(801);
	}
}
