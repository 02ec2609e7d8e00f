/*
 * Passes network request events on to MoreAppsActivity: an error posts message 101 to its handler,
 * which shows the load error, and a success of type 3 with data goes to onRequestFinished.
 */
package com.jalnolix.enjoymame.moreapps;

import com.free.game.net.NetRequest;
import com.free.game.net.NetResponse;
import com.free.game.net.RequestListener;
import com.jalnolix.enjoymame.log.Logger;

import org.json.JSONException;

class AppListCallback implements RequestListener{
    final MoreAppsActivity activity;

    AppListCallback(MoreAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(NetRequest request) {
        Logger.log("onStart--->");
    }

    @Override
    public void onError(NetRequest request, int errorCode) {
        Logger.log("onException--->" + errorCode);
        this.activity.handler.sendEmptyMessage(101);
    }

    @Override
    public void onSuccess(NetRequest request, NetResponse response) {
        Logger.log("onFinish--->");
        // Anything else, such as a null response, no data or another type, is dropped and neither
        // handler message is sent.
        if ((response != null) && (response.getData() != null)
                && (3 == response.getType())) {
            try {
                this.activity.onRequestFinished(request, response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
