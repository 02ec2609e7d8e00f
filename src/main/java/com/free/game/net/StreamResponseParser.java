/*
 * Returns the response body's stream unread, as a NetResult of type 2. Unlike BytesResponseParser,
 * it leaves all reading of the body to the listener that receives the result.
 */
package com.free.game.net;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class StreamResponseParser implements ResponseParser {
    @Override
    public NetResponse parse(NetRequest request, HttpResponse msg) throws IllegalStateException, IOException {
        HttpEntity entity = msg.getEntity();
        InputStream in = entity.getContent();
        return new NetResult(2, in);
    }
}
