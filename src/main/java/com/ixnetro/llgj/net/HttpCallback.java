/*
 * RequestExecutor calls exactly one of these methods per request, after the fetch has ended.
 */
package com.ixnetro.llgj.net;

import com.ixnetro.llgj.model.ErrorInfo;

/**
 * Result of one request, delivered on the main thread.
 */
public interface HttpCallback {
    void onResponse(String response);

    void onError(ErrorInfo info);

    void onFailure(Throwable t);
}
