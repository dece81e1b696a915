/*
 * Works the account tab and the screens it opens as a user would, against the AppServer from
 * ServerRule and its seeded user, uid 1 with 120 MB. Most tests start MainActivity through
 * startLoggedIn, click a view, take the intent that click fired with Await.started and build that
 * activity by hand, because Robolectric only records started activities. Effects on the server are
 * read from rule.server.score. Some changes are made behind the screen through AccountApi and
 * ServerRule.call, followed by message 40000 to every HandlerRegistry handler, after which the
 * test waits for the screen to show the new state.
 */
package com.ixnetro.llgj.account;

import static com.ixnetro.llgj.Await.started;
import static com.ixnetro.llgj.ServerRule.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnetro.llgj.AccountModelActivity;
import com.ixnetro.llgj.AppConfig;
import com.ixnetro.llgj.Await;
import com.ixnetro.llgj.BannerActivity;
import com.ixnetro.llgj.MainActivity;
import com.ixnetro.llgj.R;
import com.ixnetro.llgj.ServerRule;
import com.ixnetro.llgj.ShareActivity;
import com.ixnetro.llgj.adapter.MyPagerAdapter;
import com.ixnetro.llgj.adapter.NewTaskListAdapter;
import com.ixnetro.llgj.api.AccountApi;
import com.ixnetro.llgj.cricle.CircleActivity;
import com.ixnetro.llgj.model.TaskProgress;
import com.ixnetro.llgj.user.LoginActivity;
import com.ixnetro.llgj.util.MessageStore;
import com.ixnetro.llgj.util.HandlerRegistry;
import com.ixnetro.llgj.util.ResponseParser;
import com.ixnetro.llgj.view.MyImgScroll;
import com.ixnetro.llgj.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account tab's jobs, as a user works them, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {
    @Rule
    public final ServerRule rule = new ServerRule();

    /**
     * Casts without checking, so an id that is no TextView fails with ClassCastException and an id
     * missing from the layout fails with NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void balanceShowsTheUsersMbAndRefreshes() throws Exception {
        MainActivity main = ServerRule.startLoggedIn(new Intent());
        assertEquals("120", text(main, R.id.tv_top_total));
        // Signs in behind the activity, so the server's score goes from 120 to 130 while the label
        // still shows 120.
        call(cb -> AccountApi.fetchStampedValue(main, "http://a.service.example/signin.do?", "1",
                "13800000000", "123456", "0", cb));
        // Message 40000 sent to every registered handler is what makes the tab fetch again;
        // without it the label would stay at 120 and the wait would time out.
        HandlerRegistry.getInstance().sendToAll(40000);
        Await.until(() -> "130".equals(text(main, R.id.tv_top_total)));
    }

    @Test
    public void checkInOnceThenRefused() throws Exception {
        MainActivity main = ServerRule.startLoggedIn(new Intent());
        // Waits for the check-in tile's reward text, which shows the status answer has arrived
        // before anything is clicked.
        Await.until(() -> "+10MB".equals(text(main, R.id.check_red)));
        main.findViewById(R.id.rl_check).performClick();
        Await.until(() -> main.findViewById(R.id.rl_qrcontainer).getVisibility() == View.VISIBLE);
        // Clicking the view that the first click made visible performs the sign-in, as the status
        // text and score checked next show.
        main.findViewById(R.id.rl_qrcontainer).performClick();
        Await.until(() -> "今日已签到".equals(text(main, R.id.tv_status_check)));
        assertEquals("130", text(main, R.id.tv_top_total));
        // Checks the server's own record as well as the label: 120 plus the 10 MB check-in reward.
        assertEquals(130, rule.server.score("13800000000"));
        main.findViewById(R.id.rl_check).performClick();
        // A second click on the same day gets the refusal toast rather than another reward.
        assertEquals("今日已签到，明日君再来~", Await.toast());
    }

    @Test
    public void lotteryDrawAddsItsWinOnceAChanceIsDue() throws Exception {
        MainActivity main = ServerRule.startLoggedIn(new Intent());
        Await.until(() -> "小手一抖，流量到手".equals(text(main, R.id.raffle_desc)));
        main.findViewById(R.id.rl_raffle).performClick();
        // Building CircleActivity from the intent MainActivity fired gives the wheel the same
        // extras the click passed.
        CircleActivity wheel = Robolectric.buildActivity(CircleActivity.class, started(main, CircleActivity.class)).setup().get();
        // The clickable wheel is the first child of the Lottery frame.
        View circle = ((FrameLayout) wheel.findViewById(R.id.Lottery)).getChildAt(0);
        circle.performClick();
        Await.until(() -> wheel.findViewById(R.id.ll_next).getVisibility() == View.VISIBLE);
        int score = rule.server.score("13800000000");
        String won = ShadowToast.getTextOfLatestToast();
        // The prize is random, so the expected toast is derived from the server: a score of 120
        // means nothing was won and the try-again toast shows; a score of, say, 150 requires the
        // toast naming 30 M.
        assertTrue(won, score == 120 ? won.equals("再接再厉") : won.equals("恭喜您获得了" + (score - 120) + "M"));
        circle.performClick();
        // The chance was spent by the first spin, so a second spin gets the no-chance toast.
        Await.until(() -> "您还没有抽奖机会哦！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void inviteSheetSharesToWeChatAndTheShareIsRewarded() throws Exception {
        MainActivity main = ServerRule.startLoggedIn(new Intent());
        main.findViewById(R.id.rl_share).performClick();
        ShareActivity sheet = Robolectric.buildActivity(ShareActivity.class, started(main, ShareActivity.class)).setup().get();
        assertEquals("100001", text(sheet, R.id.tv_inviteId));
        assertEquals("每成功邀请一位好友加入流量助手，即得50MB", text(sheet, R.id.tv_inivate_title));
        sheet.findViewById(R.id.iv_wx).performClick();
        // Building WXEntryActivity from the intent the sheet fired completes the share flow, which
        // reports the share to the server.
        Robolectric.buildActivity(WXEntryActivity.class, started(sheet, WXEntryActivity.class)).setup();
        // Three messages in MessageStore show that the report's message has been fetched; by then
        // the reward has taken the score from 120 to 160.
        Await.until(() -> MessageStore.getInstance(main).getCount() == 3);
        assertEquals(160, rule.server.score("13800000000"));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void taskTileOpensTheTaskPageWhoseLinksRoute() throws Exception {
        MainActivity main = ServerRule.startLoggedIn(new Intent());
        // Waiting for the tile's task money, 155, makes sure the tab has loaded before the click.
        Await.until(() -> "155".equals(text(main, R.id.tv_account_task)));
        main.findViewById(R.id.rl_task).performClick();
        NewTaskWebView page = Robolectric.buildActivity(NewTaskWebView.class, started(main, NewTaskWebView.class)).setup().get();
        WebView web = (WebView) page.findViewById(R.id.wv_exchange);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://api.example/questweblist.do?"));
        new NewTaskWebViewClient(page).shouldOverrideUrlLoading(web, "lock://invite");
        started(page, ShareActivity.class);
        new NewTaskWebViewClient(page).shouldOverrideUrlLoading(web, "lock://web?url=https://api.example/help");
        assertTrue(started(page, null).getDataString().startsWith("https://api.example/help?uid=1&token="));
        new NewTaskWebViewClient(page).shouldOverrideUrlLoading(web, "lock://web?url=http://other.example/page");
        assertEquals("http://other.example/page", started(page, null).getDataString());
    }

    @Test
    public void taskListShowsTheServersTasksAndStartsOne() throws Exception {
        ServerRule.startLoggedIn(new Intent());
        NewTaskActivity tasks = Robolectric.buildActivity(NewTaskActivity.class).setup().get();
        ListView list = (ListView) tasks.findViewById(R.id.task_list);
        // The list fills after the request returns; six rows match the tasks the server sends.
        Await.until(() -> list.getAdapter().getCount() == 6);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("邀请好友注册", ((TextView) row.findViewById(R.id.tv_tlni_title)).getText().toString());
        assertEquals("12000万人完成", ((TextView) row.findViewById(R.id.tv_tlni_downcount)).getText().toString());
        row.findViewById(R.id.bt_tlni_do).performClick();
        // The first task's button opens the share sheet with eventType TYPE_B2.
        assertEquals("TYPE_B2", started(tasks, ShareActivity.class).getStringExtra("eventType"));
        // A row scrolled on to a finished task no longer starts the task it showed before.
        TaskProgress done = new TaskProgress();
        done.setProgress(1);
        done.setTotalCount(1);
        ArrayList<TaskProgress> beans = new ArrayList<TaskProgress>(Arrays.asList(done));
        // Passing the old row as convertView makes the adapter reuse it for a task at progress 1
        // of 1; the loop drains every intent started since and checks that none of them targets
        // ShareActivity.
        new NewTaskListAdapter(tasks, beans).getView(0, row, list).performClick();
        Intent next;
        while ((next = shadowOf(tasks).getNextStartedActivity()) != null) {
            assertFalse(next.getComponent().getClassName().equals(ShareActivity.class.getName()));
        }
    }

    @Test
    public void anEmptyTaskListSaysThereAreNoTasks() throws Exception {
        ServerRule.startLoggedIn(new Intent());
        // Clears the task list AppConfig holds before the activity is built.
        AppConfig.getInstance().setTaskList(null);
        NewTaskActivity tasks = Robolectric.buildActivity(NewTaskActivity.class).setup().get();
        // Hands the listener a parsed answer with an empty quests array directly, without the
        // server, so the empty branch must show its message and hide the progress bar.
        new NewTaskListener(tasks).onSuccess(ResponseParser.parseQuestList(
                "{\"errcode\":0,\"msg\":\"ok\",\"data\":{\"done_quest\":0,\"total_quest\":0,\"title\":\"任务红包\",\"quests\":[]}}"));
        Await.until(() -> "暂时无任务,请稍后再试".equals(text(tasks, R.id.tv_error_des)));
        assertEquals(View.GONE, tasks.findViewById(R.id.pb_task_loading).getVisibility());
    }

    @Test
    public void tasksSortByTheirRatioLowestFirst() {
        ArrayList<TaskProgress> tasks = new ArrayList<TaskProgress>();
        for (int i = 0; i < 100; i++) {
            TaskProgress task = new TaskProgress();
            // Because 37 and 100 share no factor, i * 37 % 100 hits each of 0 to 99 exactly once
            // in a shuffled order, for example 37, 74, 11 for i = 1, 2, 3; sorted by progress out
            // of 100, the list must read 0 to 99.
            task.setProgress(i * 37 % 100);
            task.setTotalCount(100);
            tasks.add(task);
        }
        Collections.sort(tasks, new TaskRatioComparator(null));
        for (int i = 0; i < 100; i++) {
            assertEquals(i, tasks.get(i).getProgress());
        }
    }

    @Test
    public void bannerCarouselOpensTheBannersPage() throws Exception {
        MainActivity main = ServerRule.startLoggedIn(new Intent());
        MyImgScroll banners = (MyImgScroll) main.findViewById(R.id.mainviewPager);
        // Waits until the carousel has an adapter holding the server's two banners.
        Await.until(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2);
        ((MyPagerAdapter) banners.getAdapter()).views.get(1).performClick();
        Intent page = started(main, BannerActivity.class);
        assertEquals("http://article.example/banner?id=2", page.getStringExtra("web_value"));
        BannerActivity banner = Robolectric.buildActivity(BannerActivity.class, page).setup().get();
        WebView web = (WebView) banner.findViewById(R.id.wv_banner);
        assertEquals("http://article.example/banner?id=2", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "lockweb://back");
        assertTrue(banner.isFinishing());
    }

    @Test
    public void theGuideShowsOnTheFirstStartOnly() throws Exception {
        // The first start must open the guide, AccountModelActivity; the second start in the same
        // test must open anything but it, so what the first start stored carries over.
        started(ServerRule.startLoggedIn(new Intent()), AccountModelActivity.class);
        MainActivity again = ServerRule.startLoggedIn(new Intent());
        Intent next;
        while ((next = shadowOf(again).getNextStartedActivity()) != null) {
            assertTrue(!next.getComponent().getClassName().equals(AccountModelActivity.class.getName()));
        }
    }

    @Test
    public void aRefusedRefreshShowsTheServersMessageAndLeadsToLogin() throws Exception {
        MainActivity main = ServerRule.startLoggedIn(new Intent());
        // Changing the password on the server means the credentials the app holds no longer match,
        // so the refresh after message 40000 is refused with the server's wrong-password message
        // in a dialog.
        call(cb -> AccountApi.changePassword(main, "http://a.app.example/changepw.do?", "13800000000",
                "123456", "654321", "1", cb));
        HandlerRegistry.getInstance().sendToAll(40000);
        Await.until(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("密码错误", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content)).getText().toString());
        // Confirming the dialog must lead to LoginActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        started(main, LoginActivity.class);
    }
}
