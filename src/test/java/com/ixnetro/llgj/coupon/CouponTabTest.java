/*
 * Drives the coupon tab and CouponDetailActivity as a user would, against the AppServer from
 * ServerRule. couponList waits until the third tab's adapter holds the server's four coupons, and
 * detail builds a detail screen for a coupon id and waits until its loading view is gone. Most
 * tests call couponList first, so the list has loaded before a detail screen acts. Results are
 * checked on the screens, in CouponManager and in the server's log of request paths.
 */
package com.ixnetro.llgj.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnetro.llgj.Await;
import com.ixnetro.llgj.MainActivity;
import com.ixnetro.llgj.R;
import com.ixnetro.llgj.ServerRule;
import com.ixnetro.llgj.activity.WebActivity;
import com.ixnetro.llgj.api.AccountApi;
import com.ixnetro.llgj.manager.CouponManager;
import com.ixnetro.llgj.model.CouponItem;
import com.ixnetro.llgj.util.PrefsUtil;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/**
 * The coupon tab's jobs, as a user works them, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class CouponTabTest {
    @Rule
    public final ServerRule rule = new ServerRule();

    /**
     * Takes a View rather than an Activity, so it serves for list rows and for a detail screen's
     * decor view alike.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static ListView couponList(MainActivity main) throws Exception {
        // Index 2 is the coupon tab among the four fragments; its adapter and listView fields are
        // read directly.
        CouponFragment tab = (CouponFragment) main.getSupportFragmentManager().getFragments().get(2);
        Await.until(() -> tab.adapter.getCount() == 4);
        return tab.listView;
    }

    private static CouponDetailActivity detail(int cid) throws Exception {
        CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class,
                new Intent().putExtra("cid", cid)).setup().get();
        // The loading view turns GONE when the detail request ends, whether the screen then shows
        // the coupon or the error layout.
        Await.until(() -> detail.findViewById(R.id.coupon_loading).getVisibility() == View.GONE);
        return detail;
    }

    @Test
    public void listShowsEachCouponsCountAndState() throws Exception {
        MainActivity main = ServerRule.startLoggedIn(new Intent().putExtra("action", "cooperatelist"));
        ListView list = couponList(main);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("快餐10元代金券", text(first, R.id.tv_name));
        // Row 0 shows how many are left, row 1 how many were taken, and row 3, a used-up coupon,
        // also hides its button.
        assertEquals("还剩5张", text(first, R.id.tv_downloadcount));
        assertEquals("免费领取", text(first, R.id.tv_text));
        assertEquals("已领120张", text(list.getAdapter().getView(1, null, list), R.id.tv_downloadcount));
        View gone = list.getAdapter().getView(3, null, list);
        assertEquals("已领完", text(gone, R.id.tv_downloadcount));
        assertEquals(View.GONE, gone.findViewById(R.id.ll_btn_bg).getVisibility());
        // Clicking a row opens the detail screen with that coupon's id in the cid extra.
        list.performItemClick(first, 0, 0);
        assertEquals(1, Await.started(main, CouponDetailActivity.class).getIntExtra("cid", -1));
    }

    @Test
    public void unreachableServerShowsTheRetryViewThatReloads() throws Exception {
        MainActivity main = ServerRule.startLoggedIn(new Intent());
        CouponFragment tab = (CouponFragment) main.getSupportFragmentManager().getFragments().get(2);
        // Keeps the port so a server restarted on it answers at the url llgj.server already holds.
        int port = Integer.parseInt(rule.server.url().substring(rule.server.url().lastIndexOf(':') + 1));
        rule.server.stop();
        // With the server stopped, the retry click loads again and fails, so the retry view stays
        // visible; after the restart the same click must bring back the list of four.
        tab.noNetView.performClick();
        Await.until(() -> tab.noNetView.getVisibility() == View.VISIBLE);
        // Storing the new server in rule.server lets after() stop it at the end.
        rule.server = AppServer.start(port);
        tab.noNetView.performClick();
        Await.until(() -> tab.listView.getVisibility() == View.VISIBLE && tab.adapter.getCount() == 4);
    }

    @Test
    public void detailShowsTheCouponOrTheErrorLayout() throws Exception {
        ServerRule.startLoggedIn(new Intent());
        CouponDetailActivity detail = detail(1);
        assertEquals("快餐10元代金券", text(detail.getWindow().getDecorView(), R.id.app_title));
        assertEquals("有效期至: 2030-06-30", text(detail.getWindow().getDecorView(), R.id.tv_deadline));
        assertEquals("免费领取", text(detail.getWindow().getDecorView(), R.id.tv_type));
        // Coupon 99 is unknown to the server, so its screen shows the network error layout.
        assertEquals(View.VISIBLE, detail(99).findViewById(R.id.ll_net_error).getVisibility());
    }

    @Test
    public void claimHandsOutACodeOnce() throws Exception {
        couponList(ServerRule.startLoggedIn(new Intent()));
        CouponDetailActivity first = detail(1);
        // Both screens open on coupon 1 before either claims, so the second still offers the claim
        // after the first has taken it.
        CouponDetailActivity second = detail(1);
        first.findViewById(R.id.ll_getCoupon).performClick();
        Await.until(() -> first.findViewById(R.id.ll_code).getVisibility() == View.VISIBLE);
        String code = text(first.getWindow().getDecorView(), R.id.tv_code);
        assertTrue(code, code.startsWith("LL1"));
        assertEquals("优惠券领取成功", Await.toast());
        first.findViewById(R.id.tv_copy).performClick();
        assertEquals(code, ((ClipboardManager) first.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        // CouponManager's copy of coupon 1 must show status "1" and 4 left right after the claim.
        assertEquals("1", CouponManager.getInstance().findCoupon(1).getStatus());
        assertEquals(4, CouponManager.getInstance().findCoupon(1).getCount());
        second.findViewById(R.id.ll_getCoupon).performClick();
        Await.until(() -> second.findViewById(R.id.ll_code).getVisibility() == View.VISIBLE);
        assertEquals(code, text(second.getWindow().getDecorView(), R.id.tv_code));
        // Both screens reached the server, yet the second got the same code and the server's list
        // still has 4 left, so the second claim took nothing.
        assertEquals(2, rule.server.requests().stream().filter(r -> r.startsWith("/getcoupon.do")).count());
        assertEquals(4, ((List<CouponItem>) ServerRule.call(cb -> AccountApi.fetchRecordList(first,
                "http://a.coupon-api.example/couponlist.do?", "1", "13800000000", "123456", "0", cb))).get(0).getCount());
    }

    @Test
    public void usedUpOrExpiredCouponsAreRefused() throws Exception {
        couponList(ServerRule.startLoggedIn(new Intent()));
        for (int cid : new int[] {4, 3}) {
            // Resetting the toasts first means the wait sees this coupon's toast, not the one left
            // by the previous pass.
            ShadowToast.reset();
            detail(cid).findViewById(R.id.ll_getCoupon).performClick();
            Await.until(() -> "优惠券已过期或下架".equals(Await.toast()));
        }
    }

    @Test
    public void aCouponsAppIsDownloadedThenOffered() throws Exception {
        ServerRule.startLoggedIn(new Intent());
        detail(2).findViewById(R.id.tv_download).performClick();
        // The app is saved in the download folder under its name, then an ACTION_VIEW intent for
        // that file is started.
        File apk = new File(PrefsUtil.getDownloadDir() + "/download/外卖.apk");
        Await.until(() -> apk.exists());
        Intent[] install = new Intent[1];
        // The install intent is started on the application, not on the detail screen, so it is
        // read from the application's shadow.
        Await.until(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals(Uri.fromFile(apk), install[0].getData());
    }

    @Test
    public void webCouponOpensItsPageInWebActivity() throws Exception {
        couponList(ServerRule.startLoggedIn(new Intent()));
        CouponDetailActivity detail = detail(2);
        // Coupon 2 is claimed through a web page: the click opens WebActivity on the coupon's use
        // page and its taken count goes from 120 to 121.
        detail.findViewById(R.id.ll_getCoupon).performClick();
        Intent page = Await.started(detail, WebActivity.class);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals("http://a.coupon-api.example/coupon/use.html?cid=2",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(121, CouponManager.getInstance().findCoupon(2).getCount());
    }
}
