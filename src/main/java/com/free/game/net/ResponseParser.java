/*
 * Turns an HttpResponse into a NetResponse; NetRequest falls back to BytesResponseParser when none
 * is set.
 */
package com.free.game.net;

import java.io.IOException;

import org.apache.http.HttpResponse;

public interface ResponseParser {
    NetResponse parse(NetRequest request, HttpResponse msg) throws IllegalStateException, IOException;
}
