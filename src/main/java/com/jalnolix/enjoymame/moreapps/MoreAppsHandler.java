/*
 * Sends result messages on to MoreAppsActivity: 101 shows the load error, 102 hands the JSON
 * message to onAppListLoaded, and other codes are ignored.
 */
package com.jalnolix.enjoymame.moreapps;

import android.os.Handler;
import android.os.Message;

class MoreAppsHandler extends Handler {
    final MoreAppsActivity activity;

    MoreAppsHandler(MoreAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
            case 101:
                this.activity.showLoadError();
                break;
            case 102:
                this.activity.onAppListLoaded(msg);
                break;
        }
    }
}
