/*
 * Robolectric tests of main-screen startup against the ServerRule server. They cover restoring a
 * stored login, the redirect to login when there is none, the daily update check, choosing a tab
 * from the intent, and the exit dialog. ServerRule.startLoggedIn builds a logged-in main activity.
 * After each start or tab tap, the tests read AppConfig's status as the selected tab's code.
 */
package com.ixnetro.llgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.widget.TextView;

import com.ixnetro.llgj.user.LoginActivity;
import com.ixnetro.llgj.util.PrefsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final ServerRule rule = new ServerRule();

    @Test
    public void startRestoresTheStoredLoginAndShowsTheTabBar() throws Exception {
        MainActivity activity = ServerRule.startLoggedIn(new Intent());
        MyApplication app = (MyApplication) activity.getApplication();
        assertEquals(1, app.getLoginType());
        assertEquals("120", app.getUserInfo().getPoints());
        assertEquals("50", app.getLockConfig().getInviteReward());
        assertEquals("赚流量", ((TextView) activity.findViewById(R.id.tv_tab_zuan)).getText().toString());
        // 16 is the status after a plain start with no action.
        assertEquals(16, AppConfig.getInstance().getStatus());
    }

    @Test
    public void withoutAStoredLoginTheLoginScreenOpens() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        Intent[] started = new Intent[1];
        Await.until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
        // No fragments were added, so the redirect happens before the tabs are built.
        assertEquals(0, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startChecksForAnUpdateOnceADayAndOffersTheStoredOne() throws Exception {
        ServerRule.startLoggedIn(new Intent());
        // Waits until the first start's update check has stored its message before starting again.
        Await.until(() -> PrefsUtil.isNotEmpty(PrefsUtil.getString(RuntimeEnvironment.getApplication(), "update_message", "")));
        ServerRule.startLoggedIn(new Intent());
        assertEquals("流量助手更新至 v1.1.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString());
        // The second start shows the stored update without asking the server again, so verify.do
        // is requested only once.
        assertEquals(1, rule.server.requests().stream().filter(r -> r.startsWith("/verify.do")).count());
    }

    @Test
    public void theIntentsActionSelectsTheTab() throws Exception {
        ServerRule.startLoggedIn(new Intent().putExtra("action", "cooperatelist"));
        assertEquals(20, AppConfig.getInstance().getStatus());
        // The tag extra deep selects another tab, and tapping the my tab then moves the status to
        // 22.
        MainActivity deep = ServerRule.startLoggedIn(new Intent().putExtra("tag", "deep"));
        assertEquals(18, AppConfig.getInstance().getStatus());
        deep.findViewById(R.id.tv_tab_my).performClick();
        assertEquals(22, AppConfig.getInstance().getStatus());
    }

    @Test
    public void backKeyAsksThenClosesTheApp() throws Exception {
        MainActivity activity = ServerRule.startLoggedIn(new Intent());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(activity.isFinishing());
        // Confirming also kills the process, which ShadowProcess records instead of actually
        // exiting.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
