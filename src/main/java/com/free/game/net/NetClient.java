/*
 * Hands each non-null request to a RequestQueue built from the given context; a null request is
 * silently ignored.
 */
package com.free.game.net;

import android.content.Context;

public class NetClient {
    private RequestQueue queue;
    private RequestListener listener;
    public NetClient(Context context)
    {
        this.queue = new RequestQueue(context);
    }
    public void send(NetRequest request)
    {
        if (null != request)
        {
            if (null == request.getListener())
                request.setListener(this.listener);
            this.queue.enqueue(request);
        }
    }
}
