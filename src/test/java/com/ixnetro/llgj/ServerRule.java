package com.ixnetro.llgj;

import com.ixnetro.llgj.api.ResultCallback;
import com.ixnetro.llgj.model.ErrorInfo;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.rules.ExternalResource;

import server.AppServer;

/**
 * Starts the replacement server from stubs/ for a test and points the app at it.
 */
public final class ServerRule extends ExternalResource {
    public AppServer server;

    @Override
    protected void before() throws Throwable {
        server = AppServer.start(0);
        System.setProperty("llgj.server", server.url());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("llgj.server");
    }

    /**
     * Makes a call with a callback and returns what it got: the result, or the ErrorInfo.
     */
    @SuppressWarnings("rawtypes")
    public static Object call(Consumer<ResultCallback> request) throws Exception {
        final AtomicReference<Object> got = new AtomicReference<Object>();
        request.accept(new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                got.set(result == null ? "null" : result);
            }

            @Override
            public void onError(ErrorInfo info) {
                got.set(info);
            }
        });
        Await.until(() -> got.get() != null);
        return got.get();
    }
}
