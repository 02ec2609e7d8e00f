package com.parser;

import com.free.game.net.NetRequest;
import com.free.game.net.NetResponse;
import com.free.game.net.NetResult;
import com.free.game.net.ResponseParser;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the whole body as a JSON object and returns it as type 3.
 */
public class JsonResponseHandler implements ResponseParser {

    @Override
    public NetResponse parse(NetRequest request, HttpResponse msg) throws IllegalStateException, IOException {
        String body = EntityUtils.toString(msg.getEntity(), "UTF-8");
        try {
            return new NetResult(3, new JSONObject(body));
        } catch (JSONException e) {
            // An IOException is retried and then reported as code 17.
            throw new IOException(e);
        }
    }
}
