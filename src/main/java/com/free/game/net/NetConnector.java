/*
 * Runs one NetRequest on its own thread, using a fresh DefaultHttpClient for each attempt. It
 * reports to a RequestListener: onStart first, then onSuccess with the parsed response or onError
 * with a numeric code. executeRequest sends a GET when the request has no body and a POST
 * otherwise. It calls itself again while the request's retry count is above zero, lowering the
 * count each time, on a non-200 status, on a validator asking for a retry, or on any exception.
 * Each attempt's client is shut down in that attempt's own finally.
 */
package com.free.game.net;

import android.content.Context;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class NetConnector implements Runnable {
	private NetRequest request;
    private RequestListener listener;
    private Context context;
    private Thread thread;
    
    /**
     * Both arguments are required. The listener is taken from the request unless the
     * three-argument constructor replaces it.
     */
    public NetConnector(NetRequest request, Context context) throws IllegalArgumentException {
        if ((request == null) || (context == null)) {
            throw new IllegalArgumentException("httpRequest==null");
        }
        this.request = request;
        this.context = context;
        this.listener = request.getListener();
    }
    
    /**
     * RequestQueue uses this form to put itself in as the listener, so it can track completion
     * before forwarding.
     */
    public NetConnector(NetRequest request, RequestListener listener, Context context) throws IllegalArgumentException {
        this(request, context);
        this.listener = listener;
    }
    
    /**
     * Only the first call creates and starts a thread; later calls do nothing. The request's
     * priority, 8 by default, becomes the thread priority.
     */
    public void start() {
        if (null == thread) {
            thread = new Thread(this);
            thread.setPriority(request.getPriority());
            thread.start();
        }
    }
    
	@Override
	public void run() {
		// Failures are reported to the listener as numeric error codes
		try {
            listener.onStart(this.request);
            // Error codes: 10 for protocol errors, 17 for other IO errors, 18 when there is no
            // network, 15 when memory runs out, 16 for anything else. A NetException carries its
            // own code: the HTTP status, or 12, 13 or 14. An exception thrown by the listener's
            // own onStart or onSuccess is also caught here and reported through onError.
            NetResponse response = executeRequest(this.request);
            listener.onSuccess(this.request, response);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            listener.onError(this.request, 10);
        } catch (NetException e) {
            e.printStackTrace();
            listener.onError(this.request, e.mErrorCode);
        } catch (IOException e) {
            e.printStackTrace();
            listener.onError(this.request, 17);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            listener.onError(this.request, 18);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // Asks for a garbage collection before reporting, since the failed read may have left
            // large buffers behind.
            System.gc();
            listener.onError(this.request, 15);
        } catch (Throwable th) {
            th.printStackTrace();
            listener.onError(this.request, 16);
        }
	}
	
	/**
	 * The raw list's elements are cast to Header, so any other element type throws
	 * ClassCastException. A null list adds no headers.
	 */
	private void addHeaders(HttpRequestBase httpRequest) {
        List headers = request.getHeaders();
        if (headers != null) {
            int count = headers.size();
            for (int i = 0; i < count; i++) {
                httpRequest.addHeader((Header) headers.get(i));
            }
        }
    }
    
    private void configureParams(HttpClient client) throws IllegalAccessException {
        // Network type 2 goes through a proxy, -1 is refused
        int currType = NetworkUtil.getNetworkType(context);
        if (2 == currType) {
            final HttpHost p = NetworkUtil.getProxy(context);
            client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, p);
        } else if (-1 == currType) {
            throw new IllegalAccessException();
        }
        // Both timeouts are in milliseconds, taken from the request: 15000 for socket reads and
        // 30000 for connecting unless the fields are changed.
        client.getParams().setParameter("http.socket.timeout", request.getSocketTimeout());
        client.getParams().setParameter("http.connection.timeout", request.getConnectTimeout());
    }
    
    private void shutdownClient(DefaultHttpClient client) {
        if (null != client) {
            client.getConnectionManager().shutdown();
        }
    }
    
    /**
     * Recursion bounds retries: with the default count of 1, a first 500 response sets the count
     * to 0 and retries. A second 500 then throws NetException with code 500.
     */
    private NetResponse executeRequest(NetRequest request) throws ClientProtocolException, IOException, IllegalAccessException, Exception {
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            URI uri = request.getUri();
            // With no port in the URL, getPort() gives -1, which HttpHost takes as the default
            // port of the URL's scheme.
            HttpHost httphost = new HttpHost(uri.getHost(), uri.getPort(), uri.getScheme());
            configureParams(client);
            byte[] body = request.getBody();
            HttpResponse response;
            if (body == null) {
                HttpGet httpGet = new HttpGet(uri);
                addHeaders(httpGet);
                response = client.execute(httphost, httpGet);
            } else {
                HttpPost httpPost = new HttpPost(uri);
                addHeaders(httpPost);
                // The body is read again from the request; it is the same array just checked for
                // null.
                ByteArrayEntity entity = new ByteArrayEntity(request.getBody());
                // Not chunked, so the fixed-size body is sent with a Content-Length header.
                entity.setChunked(false);
                httpPost.setEntity(entity);
                response = client.execute(httphost, httpPost);
            }
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            // Each failure is retried while the request's retry count lasts
            if (200 != statusCode) {
				int count = request.getRetryCount();
				if (count <= 0) {
				    throw new NetException(this, statusCode);
				}
				request.setRetryCount(--count);
				return executeRequest(request);
			}
            
            RetryValidator validator = request.getValidator();
            if (validator != null) {
                // The validator is consulted only for 200 responses. It can force a retry of an
                // otherwise good reply, ending in code 12 when no retries remain.
                if (validator.shouldRetry(response)) {
                    int count = request.getRetryCount();
                    if (count <= 0) {
                        throw new NetException(this, 12);
                    }
                    request.setRetryCount(--count);
                    return executeRequest(request);
                }
            }
            ResponseParser parser = request.getParser();
            return parser.parse(request, response);
        } catch (Exception e) {
            int count = request.getRetryCount();
            if (count > 0) {
                request.setRetryCount(--count);
                return executeRequest(request);
            }
            // Timeouts are turned into codes 13 and 14 only after retries are exhausted; earlier
            // timeouts just retry.
            if (e instanceof SocketTimeoutException) {
                throw new NetException(this, 13);
            }
            if (e instanceof ConnectTimeoutException) {
                throw new NetException(this, 14);
            }
            throw e;
        } finally {
            // In a chain of retries, each nested attempt shuts down its own client, and the outer
            // client is shut down after the nested call returns.
            shutdownClient(client);
        }
    }

	/**
	 * The error code travels inside an IOException, so run must catch this type before its general
	 * IOException handler.
	 */
	static class NetException extends IOException {

		final NetConnector connector;
		public int mErrorCode = 0;
		public NetException(NetConnector connector, int mErrorCode) {
			super();
			this.connector = connector;
			this.mErrorCode = mErrorCode;
		}
	}
}
