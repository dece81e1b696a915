/*
 * Gives each test a fresh AppServer and a fresh pair of HandlerRegistry and NetworkHelper
 * singletons, and removes both afterwards. before() clears the static instance fields by
 * reflection, builds a new NetworkHelper, starts the server and puts its url in the llgj.server
 * property that the app's requests go to. after() stops the server and clears the property. The
 * static helpers startLoggedIn and call are used inside that window, so the rule's server must
 * already be running when a test calls them.
 */
package com.ixnetro.llgj;

import android.content.Intent;

import com.ixnetro.llgj.api.ResultCallback;
import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.util.HandlerRegistry;
import com.ixnetro.llgj.util.NetworkHelper;
import com.ixnetro.llgj.util.PrefsUtil;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/**
 * Starts the replacement server from stubs/ for a test and points the app at it.
 */
public final class ServerRule extends ExternalResource {
    /**
     * Public and not final so a test can put a server restarted on the same port here, as
     * CouponTabTest does; after() stops whatever server this field holds at the end.
     */
    public AppServer server;

    @Override
    protected void before() throws Throwable {
        // Earlier tests in this JVM had other applications: their screens are still registered for
        // broadcasts, and the network receiver was registered with one of them. A process of its own
        // starts without either.
        for (Class<?> singleton : new Class<?>[] {HandlerRegistry.class, NetworkHelper.class}) {
            // Each class must declare a static field named instance; setting it to null makes the
            // next getInstance build a new object.
            java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Builds the new NetworkHelper here, before any activity exists, so it is created while
        // this test's application is current.
        NetworkHelper.getInstance();
        // Port 0 is passed; CouponTabTest later reads the bound port back from the end of url(),
        // after the last ':'.
        server = AppServer.start(0);
        System.setProperty("llgj.server", server.url());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("llgj.server");
    }

    /**
     * Starts the app with the seeded user's login stored, as after an earlier session, and waits
     * for its tabs.
     */
    public static MainActivity startLoggedIn(Intent intent) throws Exception {
        // Must be stored before buildActivity, because setup() runs the activity's start, which is
        // when the stored login decides whether the user is logged in.
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "bin",
                "uid=1&user_name=13800000000&password=123456&time_stamp=0");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Four fragments means every tab is attached; tests index into this list, for example
        // index 2 for the coupon tab.
        Await.until(() -> activity.getSupportFragmentManager().getFragments().size() == 4);
        return activity;
    }

    /**
     * Makes a call with a callback and returns what it got: the result, or the ErrorInfo.
     */
    @SuppressWarnings("rawtypes")
    public static Object call(Consumer<ResultCallback> request) throws Exception {
        // Starts out null and Await polls until it is not null, so a null success result is stored
        // as the string "null" to still end the wait; callers compare against "null" for that
        // case.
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
        // Returns when either callback has filled the reference; the caller tells success from
        // failure with instanceof ErrorInfo.
        Await.until(() -> got.get() != null);
        return got.get();
    }
}
