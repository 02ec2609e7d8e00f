/*
 * Holds the settings for one HTTP call: the URI, an optional body whose absence means GET, the
 * listener, and an optional retry validator. It also holds the parser, headers, timeouts in
 * milliseconds, the retry count and the thread priority. The constructor rejects a null url or
 * listener, and a malformed url raises URISyntaxException.
 */
package com.free.game.net;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

public class NetRequest {
    private byte[] body;
    
    RequestListener listener;
    RetryValidator retryValidator;
    private URI uri;
    
    private boolean chunked = false;
    private int defaultRetryCount = 1;
    /**
     * -1 marks the count as unset. The first getRetryCount replaces it with defaultRetryCount,
     * which allows one retry by default.
     */
    private int retryCount = -1;
    int connectTimeout = 30 * 1000;
    int socketTimeout = 15 * 1000;
    ResponseParser responseParser;
    private final int initialPriority = 8;
    /**
     * Passed to Thread.setPriority, so it must stay within that method's allowed range of 1 to 10.
     */
    private int priority = 8;
    public int tag = 0;
    
    List headers;
    public NetRequest(String url, byte[] body, RequestListener lis) throws IllegalArgumentException, URISyntaxException {
        if (url == null) {
            throw new IllegalArgumentException("url==null");
        }
        if (lis == null) {
            throw new IllegalArgumentException("receiver==null");
        }
        this.setUrl(url);
        this.body = body;
        this.listener = lis;
    }
    
    public RetryValidator getValidator() {
        return this.retryValidator;
    }
    
    /**
     * Created lazily on first use, and the same BytesResponseParser instance is kept for later
     * calls.
     */
    public ResponseParser getParser() {
        if (this.responseParser == null) {
            this.responseParser = new BytesResponseParser();
        }
        return this.responseParser;
    }
    
    public void setParser(ResponseParser parser) {
        this.responseParser = parser;
    }
    
    public int getRetryCount() {
        if (this.retryCount == -1) {
            this.retryCount = this.defaultRetryCount;
        }
        return this.retryCount;
    }
    
    public void setRetryCount(int value) {
        this.retryCount = value;
    }
    
    public int getConnectTimeout() {
        return this.connectTimeout;
    }
    
    public int getSocketTimeout() {
        return this.socketTimeout;
    }
    
    public RequestListener getListener() {
        return this.listener;
    }
    
    public void setListener(RequestListener listen) {
        this.listener = listen;
    }
    
    public URI getUri() {
        return this.uri;
    }
    
    /**
     * The URI constructor throws before the assignment, so an invalid url leaves the previous uri
     * in place.
     */
    public void setUrl(String url) throws URISyntaxException {
        this.uri = new URI(url);
    }
    
    public byte[] getBody() {
        return this.body;
    }
    
    public List getHeaders() {
        return this.headers;
    }
    
    public NetRequest copy() {
        return null;
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }
    
    public int getPriority() {
        return this.priority;
    }
}
