/*
 * Reads the whole body of an HTTP response into a byte array and returns it as a NetResult of type
 * 1. When the body has no fixed length it is read in 1024-byte chunks until the stream ends. When
 * a length is declared, exactly that many bytes are read.
 */
package com.free.game.net;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class BytesResponseParser implements ResponseParser {

	@Override
	public NetResponse parse(NetRequest request, HttpResponse httpResponse)
			throws IOException {
		HttpEntity entity = httpResponse.getEntity();
        InputStream is = entity.getContent();
        byte[] data = null;
        
        DataInputStream dis = new DataInputStream(is);
        // A chunked body, or one with no declared length, is read until the stream ends.
        if (entity.isChunked() || entity.getContentLength() < 0) {
            byte[] buff = new byte[1024];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int len;
            while ((len = dis.read(buff)) != -1) {
                out.write(buff, 0, len);
            }
            data = out.toByteArray();
        } else {
            long length = entity.getContentLength();
            if (length > 0) {
                // A Java array holds at most Integer.MAX_VALUE bytes, so a larger declared length
                // is refused before any reading starts.
                if (length > Integer.MAX_VALUE) {
                    throw new IOException("Content length too large: " + length);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buff = new byte[1024];
                long remaining = length;
                while (remaining > 0) {
                    // Each read asks for no more than is left, so nothing past the declared length
                    // is read; e.g. 2500 bytes arrive as reads of up to 1024, 1024 and 452.
                    int len = dis.read(buff, 0, (int) Math.min(buff.length, remaining));
                    if (len == -1) {
                        // The stream ended before the declared length was reached. As an
                        // IOException this can trigger a retry in NetConnector, or is reported as
                        // code 17 once no retries remain.
                        throw new EOFException();
                    }
                    out.write(buff, 0, len);
                    remaining -= len;
                }
                data = out.toByteArray();
            } else {
                // A length of 0 yields null, which still reaches onSuccess.
                return null;
            }
        }
        return new NetResult(1, data);
	}


}
