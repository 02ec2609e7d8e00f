/*
 * Reports whether the device has a connected active network and whether a default proxy is set,
 * and builds an HttpHost from that default proxy host and port.
 */
package com.free.game.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import org.apache.http.HttpHost;

/**
 * Network type as NetConnector reads it: -1 no connection, 2 through the device's proxy, 1
 * direct.
 */
public class NetworkUtil {

    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no active network, so the method returns -1.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return Proxy.getDefaultHost() != null ? 2 : 1;
    }

    public static HttpHost getProxy(Context context) {
        return new HttpHost(Proxy.getDefaultHost(), Proxy.getDefaultPort());
    }
}
