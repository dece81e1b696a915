package com.ixnetro.llgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Process;
import android.widget.TextView;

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

    static MainActivity start(Intent intent) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Await.until(() -> activity.getSupportFragmentManager().getFragments().size() == 4);
        return activity;
    }

    @Test
    public void startRestoresTheStoredLoginAndShowsTheTabBar() throws Exception {
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "bin",
                "uid=1&user_name=13800000000&password=123456&time_stamp=0");
        MainActivity activity = start(new Intent());
        MyApplication app = (MyApplication) activity.getApplication();
        assertEquals(1, app.getLoginType());
        assertEquals("120", app.getUserInfo().getPoints());
        assertEquals("50", app.getLockConfig().getInviteReward());
        assertEquals("赚流量", ((TextView) activity.findViewById(R.id.tv_tab_zuan)).getText().toString());
        assertEquals(16, AppConfig.getInstance().getStatus());
    }

    @Test
    public void theIntentsActionSelectsTheTab() throws Exception {
        start(new Intent().putExtra("action", "cooperatelist"));
        assertEquals(20, AppConfig.getInstance().getStatus());
        MainActivity deep = start(new Intent().putExtra("tag", "deep"));
        assertEquals(18, AppConfig.getInstance().getStatus());
        deep.findViewById(R.id.tv_tab_my).performClick();
        assertEquals(22, AppConfig.getInstance().getStatus());
    }

    @Test
    public void backKeyAsksThenClosesTheApp() throws Exception {
        MainActivity activity = start(new Intent());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
