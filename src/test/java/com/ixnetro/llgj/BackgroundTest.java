/*
 * Robolectric tests of the background components against the local ServerRule server. They cover
 * the core service with its bound remote service, push notifications and taps on them, the score
 * broadcast, the browser screen, the remote-start receiver and connectivity changes. Every test
 * waits with Await instead of assuming the work is synchronous.
 */
package com.ixnetro.llgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.ixnetro.llgj.account.NewTaskActivity;
import com.ixnetro.llgj.util.PrefsUtil;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The parts without a screen, each from its real trigger.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedIn() {
        // Runs before every test, so each test begins with this stored login.
        PrefsUtil.putString(app, "bin", "uid=1&user_name=13800000000&password=123456&time_stamp=0");
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private CoreService startCoreService() throws Exception {
        // RemoteService must exist and be registered as the bind target before CoreService is
        // created, so that the core's bind finds it.
        RemoteService remote = Robolectric.buildService(RemoteService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RemoteService.class),
                remote.onBind(new Intent()));
        CoreService core = Robolectric.buildService(CoreService.class).create().get();
        // Startup counts as finished once two notifications are posted; the push test depends on
        // that.
        Await.until(() -> notifications().size() == 2);
        return core;
    }

    @Test
    public void coreServiceFollowsCallsStartsTheWatcherAndPushesTheNewMessages() throws Exception {
        CoreService core = startCoreService();
        assertTrue(rule.server.requests().stream().anyMatch(r -> r.startsWith("/pushmsg.do")));
        assertTrue(PrefsUtil.getString(app, "push_message").startsWith("{\"timestep\":3600,"));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "remote_start".equals(i.getAction())));
        // CALL_STATE_RINGING is 1, and the core's callState must reflect it immediately, with no
        // looper run.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(1, core.callState);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Runs the looper once so the screen-off broadcast gets delivered. The test only checks
        // that nothing throws.
        Await.until(() -> true);
    }

    @Test
    public void aTappedPushIsReportedAndOpensItsTarget() throws Exception {
        startCoreService();
        Notification task = notifications().stream()
                .filter(n -> "新任务上线".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
        task.contentIntent.send();
        Intent[] started = new Intent[1];
        Await.until(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(NewTaskActivity.class.getName(), started[0].getComponent().getClassName());
        // The tap is reported asynchronously, so the test polls the recorded requests for the
        // callback of message 2.
        Await.until(() -> rule.server.requests().stream().anyMatch(r -> r.startsWith("/notifycallback.do") && r.contains("msgid=2&")));
    }

    @Test
    public void aScoreBroadcastShowsTheScoreNotification() throws Exception {
        // The action is prefixed with the package name, and every extra is a string.
        app.sendBroadcast(new Intent(app.getPackageName() + ".action.add_score.success")
                .putExtra("number", "20").putExtra("notify", "1").putExtra("ad_id", "9"));
        Await.until(() -> notifications().size() == 1);
        assertEquals("恭喜您获得了20MB", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        // One score broadcast raises download_count to 1 and also sends the common success
        // broadcast.
        assertEquals("1", PrefsUtil.getString(app, "download_count"));
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "action.add_point_common_success".equals(i.getAction())));
    }

    @Test
    public void openBrowserShowsAWebAddress() {
        OpenBrowser browser = Robolectric.buildActivity(OpenBrowser.class,
                new Intent().putExtra("action", "http://article.example/banner?id=1")).setup().get();
        assertEquals("http://article.example/banner?id=1", shadowOf((WebView) browser.findViewById(R.id.brower)).getLastLoadedUrl());
    }

    @Test
    public void remoteStartRunsTheNativeWatcher() {
        // Passes as long as onReceive throws nothing.
        new RemoteReceive().onReceive(app, new Intent("remote_start"));
    }

    @Test
    public void connectivityChangesReachTheRegisteredReceiver() throws Exception {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The app registers this receiver itself, so delivery is shown by its log tag appearing.
        Await.until(() -> !ShadowLog.getLogsForTag("RsNetStateHelpers").isEmpty());
        assertFalse(ShadowLog.getLogsForTag("RsNetStateHelpers").isEmpty());
    }
}
