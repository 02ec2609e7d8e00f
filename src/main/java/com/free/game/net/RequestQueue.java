/*
 * Limits how many NetRequests run at once; maxConcurrent is 1, so they run one at a time. Further
 * requests wait in a first-in, first-out pending list. The queue acts as each connector's
 * listener: it forwards every callback to the request's own listener. On success or error it then
 * drops the request and its connector from the parallel active and connectors lists, and starts
 * the next pending request. All list changes happen while holding lock.
 */
package com.free.game.net;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class RequestQueue implements RequestListener {
    private List pending;
    private List active;
    private List connectors;
    private byte[] lock;
    private Context context;
    private int maxConcurrent;
    
    public RequestQueue(Context context) throws IllegalArgumentException {
        this.pending = new ArrayList();
        this.maxConcurrent = 1;
        this.active = new ArrayList();
        this.connectors = new ArrayList();
        // A zero-length array used only as a monitor for synchronized blocks.
        this.lock = new byte[0];
        if (null == context) {
            throw new IllegalArgumentException("context is null.");
        }
        this.context = context;
    }
    
    public void enqueue(NetRequest request) throws IllegalArgumentException {
        if (null == request) {
            throw new IllegalArgumentException("request is null.");
        }
        synchronized (this.lock) {
            // Duplicates are checked against pending only, so a request that is already running
            // can still be started again.
            if (-1 == this.pending.indexOf(request)) {
                if (this.active.size() < this.maxConcurrent) 
                    this.startRequest(request);
                else
                    this.pending.add(request);
            }
        }
    }
    
    @Override
    public void onSuccess(NetRequest request, NetResponse response) {
        // Runs on the connector's thread. The caller's listener finishes before this slot is freed
        // and the next request starts.
        request.getListener().onSuccess(request, response);
        synchronized (this.lock) {
            if ((this.active != null) && (this.active.size() > 0)) {
                int index = this.active.indexOf(request);
                if (index >= 0) {
                    // startRequest appends to active and connectors together, so the same index
                    // finds a request's connector.
                    this.connectors.remove(index);
                    this.active.remove(request);
                }
            }
        }
        this.dispatchNext();
    }
    
    @Override
    public void onStart(NetRequest request) {
        request.getListener().onStart(request);
    }
    
    @Override
    public void onError(NetRequest request, int errorCode) {
        request.getListener().onError(request, errorCode);
        synchronized (this.lock) {
            if (null != this.active && this.active.size() > 0) {
                int index = this.active.indexOf(request);
                if (index >= 0) {
                    this.connectors.remove(index);
                    this.active.remove(request);
                }
            }
        }
        this.dispatchNext();
    }
    
    private void dispatchNext() {
        synchronized (this.lock) {
            if (this.active.size() < this.maxConcurrent && this.pending.size() > 0) {
                // Taking index 0 serves pending requests in arrival order.
                NetRequest req = (NetRequest)this.pending.remove(0);
                this.startRequest(req);
            }
        }
    }
    
    /**
     * Called only with lock held, from enqueue or dispatchNext, so both lists grow together.
     */
    private void startRequest(NetRequest request) {
        this.active.add(request);
        NetConnector conn = new NetConnector(request, this, this.context);
        this.connectors.add(conn);
        conn.start();
    }
}
