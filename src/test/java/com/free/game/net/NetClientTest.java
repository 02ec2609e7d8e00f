/*
 * Sends one request through NetClient with the HTTP proxy pointed at a local server. It then
 * checks that the data handed to onSuccess equals, byte for byte, the 3000 bytes the server wrote.
 */
package com.free.game.net;

import static org.junit.Assert.assertArrayEquals;

import com.sun.net.httpserver.HttpServer;
import com.welredor.AppDriver;

import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A request sent as the app sends it: through NetClient, with the proxy at a local server. */
@RunWith(RobolectricTestRunner.class)
public class NetClientTest {

	@Test
	public void aChunkedBinaryBodyArrivesByteForByte() throws Exception {
		byte[] body = new byte[3000];
		for (int i = 0; i < body.length; i++) {
			// The cast wraps to a byte: i = 37 gives 259, which is stored as 3.
			body[i] = (byte) (i * 7);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Port 0 above lets the system pick a free port, and a response length of 0 makes the
		// server send the body in chunks.
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		BlockingQueue<Object> results = new ArrayBlockingQueue<Object>(2);
		try {
			AppDriver.useProxy(server);
			// The host is never reached directly; useProxy set the proxy properties so the request
			// goes to the local server.
			new NetClient(RuntimeEnvironment.getApplication()).send(new NetRequest("http://icons.example/icon.png", null,
					new RequestListener() {
						public void onStart(NetRequest request) {
						}

						public void onError(NetRequest request, int errorCode) {
							results.add(errorCode);
						}

						public void onSuccess(NetRequest request, NetResponse response) {
							results.add(response.getData());
						}
					}));
			// An error code in the queue fails the cast, and an empty queue after 10 seconds gives
			// null; either way the test fails.
			assertArrayEquals(body, (byte[]) results.poll(10, TimeUnit.SECONDS));
		} finally {
			AppDriver.stopServer(server);
		}
	}
}
