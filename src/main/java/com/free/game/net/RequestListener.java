/*
 * Callbacks from NetConnector: onStart, then onSuccess or onError with a code.
 */
package com.free.game.net;

public interface RequestListener {
    void onStart(NetRequest request);
    
    void onError(NetRequest request, int errorCode);
    
    void onSuccess(NetRequest request, NetResponse response);
}
