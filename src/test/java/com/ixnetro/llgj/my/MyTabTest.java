/*
 * Drives the logged-in my tab of MainActivity through its entries with Robolectric, while
 * ServerRule supplies the server behind every request. Each test starts from myTab and clicks a
 * row. open then turns the intent that click started into a live screen, and Await.until waits for
 * the asynchronous answer before the test asserts on views, preferences or what the server
 * recorded. The helpers share no state, but the steps inside a test must run in order, because
 * each open reads the intent that the click just before it started.
 */
package com.ixnetro.llgj.my;

import static com.ixnetro.llgj.Await.started;
import static com.ixnetro.llgj.ServerRule.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnetro.llgj.Await;
import com.ixnetro.llgj.CouponListActivity;
import com.ixnetro.llgj.MainActivity;
import com.ixnetro.llgj.MyCouponDetailActivity;
import com.ixnetro.llgj.R;
import com.ixnetro.llgj.ServerRule;
import com.ixnetro.llgj.ShareActivity;
import com.ixnetro.llgj.activity.WebActivity;
import com.ixnetro.llgj.api.AccountApi;
import com.ixnetro.llgj.user.RegisterActivity;
import com.ixnetro.llgj.util.MessageStore;
import com.ixnetro.llgj.util.ParamParser;
import com.ixnetro.llgj.util.PrefsUtil;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The my tab's entries, as a user works them, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    /**
     * Gives each test its own server, whose recorded feedback and published version the tests read
     * and change through rule.server.
     */
    @Rule
    public final ServerRule rule = new ServerRule();

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * activity has no view with that id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds the screen from the intent that started(from, screen) returns, then creates, starts
     * and resumes it through setup, so the extras the click put on the intent reach the new
     * screen.
     */
    private static <T extends Activity> T open(Activity from, Class<T> screen) throws Exception {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /**
     * The action extra "my" selects the tab these tests exercise; every test that uses it gets the
     * MainActivity that the rule started with that intent.
     */
    private static MainActivity myTab() throws Exception {
        return ServerRule.startLoggedIn(new Intent().putExtra("action", "my"));
    }

    /**
     * Expects the header to show the test user's number and 120, and the not-logged-in row to lead
     * to RegisterActivity; the test calls started only for its check and ignores the intent it
     * returns.
     */
    @Test
    public void showsTheUsersPhoneAndMbAndOffersRegistration() throws Exception {
        MainActivity main = myTab();
        assertEquals("13800000000", text(main, R.id.tv_setfrg_pnum));
        assertEquals("120", text(main, R.id.tv_setfrg_mb));
        main.findViewById(R.id.ll_setfrg_notlogin).performClick();
        started(main, RegisterActivity.class);
    }

    @Test
    public void myCouponsListTheClaimedOnesWithTheirCode() throws Exception {
        MainActivity main = myTab();
        // Claims a coupon on the server first, so the list opened next has a row; call hands back
        // the callback's result, so the claim has been answered before the click.
        call(cb -> AccountApi.fetchCardMap(main, "http://a.coupon-api.example/getcoupon.do?", "1", "13800000000",
                "123456", "0", "1", cb));
        main.findViewById(R.id.rl_coupon_list).performClick();
        CouponListActivity list = open(main, CouponListActivity.class);
        ListView coupons = (ListView) list.findViewById(R.id.lv_coupons);
        // The list gets its adapter only after the asynchronous load, so calling getView before
        // this wait would hit a null adapter.
        Await.until(() -> coupons.getAdapter() != null);
        View row = coupons.getAdapter().getView(0, null, coupons);
        assertEquals("快餐10元代金券", ((TextView) row.findViewById(R.id.coupon_item_title)).getText().toString());
        row.findViewById(R.id.rela).performClick();
        MyCouponDetailActivity detail = open(list, MyCouponDetailActivity.class);
        // The code area becomes visible only once the detail has loaded, and only the prefix of
        // the code is asserted.
        Await.until(() -> detail.findViewById(R.id.ll_code).getVisibility() == View.VISIBLE);
        assertTrue(text(detail, R.id.tv_code).startsWith("LL1"));
        assertEquals("结账时出示优惠码", text(detail, R.id.tv_guide));
    }

    @Test
    public void exchangeOpensItsPageAndItsProblems() throws Exception {
        MainActivity main = myTab();
        main.findViewById(R.id.rl_exchange_list).performClick();
        NewExchangeListActivity exchange = open(main, NewExchangeListActivity.class);
        assertTrue(shadowOf((WebView) exchange.findViewById(R.id.wv_exchange)).getLastLoadedUrl()
                .startsWith("https://a.app.example/exchange/index.html?"));
        assertTrue(shadowOf((WebView) exchange.findViewById(R.id.wv_exchange)).getWebViewClient()
                .shouldOverrideUrlLoading((WebView) exchange.findViewById(R.id.wv_exchange), "lock://problem"));
        exchange.findViewById(R.id.tv_exchange_problem).performClick();
        assertEquals("http://a.app.example/exchange/problem.html", started(exchange, WebActivity.class).getStringExtra("url"));
        exchange.findViewById(R.id.ll_user_back).performClick();
        assertTrue(exchange.isFinishing());
    }

    @Test
    public void messagesAreFetchedAndMarkedReadWhenOpened() throws Exception {
        MainActivity main = myTab();
        main.findViewById(R.id.rl_news).performClick();
        NewsActivity news = open(main, NewsActivity.class);
        ListView list = (ListView) news.findViewById(R.id.lv_news);
        // The server serves two messages, and the list shows each title with a leading bullet that
        // the detail screen leaves out.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("● 欢迎使用流量助手", list.getAdapter().getItem(0));
        // A null view and id 0 are enough to fire the list's item listener for position 0.
        list.performItemClick(null, 0, 0);
        NewsDetailActivity detail = open(news, NewsDetailActivity.class);
        assertEquals("欢迎使用流量助手", text(detail, R.id.tv_news_title));
        assertEquals(1, MessageStore.getInstance(main).getCount());
        // Switching to another tab and back makes the my tab show its total again, which the test
        // waits to read as 1.
        main.findViewById(R.id.tv_tab_account).performClick();
        main.findViewById(R.id.tv_tab_my).performClick();
        Await.until(() -> "1".equals(text(main, R.id.tv_setting_total)));
    }

    @Test
    public void feedbackIsSentUnlessEmpty() throws Exception {
        // Builds the feedback screen directly, before myTab. An empty submit must only toast; a
        // filled one must finish the screen, after which the server's feedback holds a single
        // entry pairing the user's number with the text.
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        myTab();
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入您的意见", Await.toast());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("签到奖励能再多点吗");
        feedback.findViewById(R.id.btn_submit).performClick();
        Await.until(feedback::isFinishing);
        assertEquals("[13800000000: 签到奖励能再多点吗]", rule.server.feedback().toString());
    }

    @Test
    public void passwordChangeChecksTheOldOneAndKeepsTheNewOne() throws Exception {
        MainActivity main = myTab();
        main.findViewById(R.id.tv_setfrg_set).performClick();
        open(main, SettingActivity.class).findViewById(R.id.rl_modify_pw).performClick();
        // The settings row is clicked, but the test builds its own ModifyPwActivity with no intent
        // instead of reading the intent that the click started.
        ModifyPwActivity modify = Robolectric.buildActivity(ModifyPwActivity.class).setup().get();
        ((EditText) modify.findViewById(R.id.et_old_password)).setText("000000");
        ((EditText) modify.findViewById(R.id.et_password)).setText("abc123");
        modify.findViewById(R.id.btn_submit).performClick();
        // A wrong old password must leave the screen open and show the server's message as a
        // toast; the same screen is then corrected and submitted again.
        Await.until(() -> "原密码错误".equals(Await.toast()));
        ((EditText) modify.findViewById(R.id.et_old_password)).setText("123456");
        modify.findViewById(R.id.btn_submit).performClick();
        Await.until(modify::isFinishing);
        // The new password must be stored in the bin preference and also accepted by the server in
        // a fresh login, which still reports 120 points.
        assertEquals("abc123", ParamParser.parse(PrefsUtil.getString(main, "bin")).get("password"));
        assertEquals("120", ((com.ixnetro.llgj.model.UserInfo) call(cb -> AccountApi.login(main, "13800000000", "abc123", cb))).getPoints());
    }

    @Test
    public void updateCheckOffersTheNewVersionAndDownloadsIt() throws Exception {
        MainActivity main = myTab();
        main.findViewById(R.id.rl_exchange_update).performClick();
        // The update check answers asynchronously, so the test waits until the latest dialog is
        // the update dialog and is showing before it reads the title.
        Await.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm) != null
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("流量助手更新至 v1.1.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        File apk = new File(PrefsUtil.getDownloadDir() + "/download/com.ixnetro.llgj.apk");
        // Passes null instead of a class, because the install intent is judged by its data, the
        // Uri of the downloaded apk under download/ in the download dir.
        Intent install = started(main, null);
        assertEquals(Uri.fromFile(apk), install.getData());
        assertTrue(apk.exists());
    }

    @Test
    public void updateCheckSaysWhenTheAppIsCurrent() throws Exception {
        MainActivity main = myTab();
        // With 1.0.0 published before the click, the check finds no newer version and must only
        // toast.
        rule.server.publishVersion("1.0.0");
        main.findViewById(R.id.rl_exchange_update).performClick();
        Await.until(() -> "已是最新版本".equals(Await.toast()));
    }

    @Test
    public void switchesAreStoredAndTheOtherEntriesOpenTheirScreens() throws Exception {
        MainActivity main = myTab();
        // Each switch click is expected to store "0". On Robolectric's screen the game switch also
        // shows the screen-too-small dialog, and the invite and pay rows start their screens.
        main.findViewById(R.id.rl_vibrate_switch).performClick();
        assertEquals("0", PrefsUtil.getVibrateSwitch(main));
        main.findViewById(R.id.rl_game_switch).performClick();
        assertEquals("您的手机屏幕太小，暂不支持游戏锁屏",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content)).getText().toString());
        assertEquals("0", PrefsUtil.getGameSwitch(main));
        main.findViewById(R.id.rl_invite_list).performClick();
        started(main, ShareActivity.class);
        main.findViewById(R.id.rl_pay_list).performClick();
        started(main, PayListActivity.class);
    }
}
