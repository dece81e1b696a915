/*
 * Each execute call runs one fetch on a pooled thread and checks the body for an error answer
 * there. It then posts exactly one callback to the main looper, so callback code may touch views.
 */
package com.ixnetro.llgj.net;

import android.os.Handler;
import android.os.Looper;

import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.util.PrefsUtil;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests on a background thread and delivers the result on the main thread: an answer
 * with an error code to onError, a network failure to onFailure, any other answer to onResponse.
 */
public final class RequestExecutor {

    /**
     * A cached pool starts a new thread whenever none is idle, so requests run in parallel and may
     * finish in any order.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void execute(final String url, final String query, final String method,
            final HttpCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The method is upper-cased with Locale.US, so a name such as get becomes GET
                    // under any device locale.
                    final String response = HttpUtil.fetch(url + query,
                            method.toUpperCase(Locale.US));
                    // parseError runs here, off the main thread, and a non-null result sends the
                    // answer to onError instead of onResponse. An exception from it, like a failed
                    // fetch or a non-200 answer, ends in onFailure.
                    final ErrorInfo error = PrefsUtil.parseError(response);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (error != null) {
                                callback.onError(error);
                            } else {
                                callback.onResponse(response);
                            }
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }
            }
        });
    }
}
