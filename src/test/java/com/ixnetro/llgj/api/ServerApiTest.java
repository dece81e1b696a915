/*
 * Calls AccountApi and UpdateManager as the screens do and checks the answers AppServer computes
 * from its state. The seeded user logs in with PHONE and PW and starts at 120 points, so a test
 * can measure the effect of a call by logging in again and reading the points. Every test starts
 * from 120, so once-per-day and once-per-user rewards can be claimed again in the next test. now
 * is the current time in seconds as a string, the time stamp the stamped calls take.
 */
package com.ixnetro.llgj.api;

import static com.ixnetro.llgj.ServerRule.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixnetro.llgj.ServerRule;
import com.ixnetro.llgj.model.AdDetail;
import com.ixnetro.llgj.model.AppDetail;
import com.ixnetro.llgj.model.AppListItem;
import com.ixnetro.llgj.model.AppListResponse;
import com.ixnetro.llgj.model.BaseResult;
import com.ixnetro.llgj.model.CouponItem;
import com.ixnetro.llgj.model.CouponListResult;
import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.model.MoneyResult;
import com.ixnetro.llgj.model.TaskList;
import com.ixnetro.llgj.model.UpdateInfo;
import com.ixnetro.llgj.model.UserInfo;
import com.ixnetro.llgj.model.UserLevel;
import com.ixnetro.llgj.util.MessageStore;
import com.ixnetro.llgj.util.ImageCache;
import com.ixnetro.llgj.util.PrefsUtil;
import com.ixnetro.llgj.util.UpdateManager;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The calls the screens make, answered by the replacement server from its state.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class ServerApiTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    private final Context ctx = RuntimeEnvironment.getApplication();
    private static final String PHONE = "13800000000";
    private static final String PW = "123456";
    private final String now = System.currentTimeMillis() / 1000 + "";

    /**
     * Turns an ErrorInfo into an AssertionError carrying the server's message, so a failed login
     * names its cause; any other result is cast to UserInfo.
     */
    private UserInfo login(String password) throws Exception {
        Object got = call(cb -> AccountApi.login(ctx, PHONE, password, cb));
        if (got instanceof ErrorInfo) {
            throw new AssertionError(((ErrorInfo) got).getMessage());
        }
        return (UserInfo) got;
    }

    @Test
    public void loginChecksTheStoredPassword() throws Exception {
        UserInfo user = login(PW);
        assertEquals(1, user.getUid());
        assertEquals("120", user.getPoints());
        ErrorInfo wrong = (ErrorInfo) call(cb -> AccountApi.login(ctx, PHONE, "654321", cb));
        // A wrong password comes back as error 1002 with the server's message.
        assertEquals(1002, wrong.getCode());
        assertEquals("密码错误", wrong.getMessage());
    }

    @Test
    public void checkInOncePerDayAddsItsMb() throws Exception {
        String status = "http://a.service.example/signinsc.do?";
        String signIn = "http://a.service.example/signin.do?";
        // The status call shows the 10 still to claim, the sign-in takes it, then both calls
        // answer 0; the next login shows 120 + 10 = 130.
        assertEquals("10", call(cb -> AccountApi.fetchStampedValue(ctx, status, "1", PHONE, PW, now, cb)));
        assertEquals("10", call(cb -> AccountApi.fetchStampedValue(ctx, signIn, "1", PHONE, PW, now, cb)));
        assertEquals("0", call(cb -> AccountApi.fetchStampedValue(ctx, status, "1", PHONE, PW, now, cb)));
        assertEquals("0", call(cb -> AccountApi.fetchStampedValue(ctx, signIn, "1", PHONE, PW, now, cb)));
        assertEquals("130", login(PW).getPoints());
    }

    @Test
    public void lotteryDrawSpendsAChanceAndAddsItsWin() throws Exception {
        String time = "http://a.service.example/lotterytime.do?";
        String draw = "https://api.example/lottery.do?";
        // Before the first draw the wait is 0 seconds.
        assertEquals("0", ((BaseResult) call(cb -> AccountApi.fetchStampedInfo(ctx, time, PHONE, PW, now, "1", cb))).getValue());
        String won = ((BaseResult) call(cb -> AccountApi.fetchStampedList(ctx, draw, PHONE, PW, now, "1", cb))).getData();
        // The win is random, so the check derives it from the answer: a win of 20 must give 140
        // points.
        assertEquals(120 + Integer.parseInt(won), Integer.parseInt(login(PW).getPoints()));
        BaseResult next = (BaseResult) call(cb -> AccountApi.fetchStampedInfo(ctx, time, PHONE, PW, now, "1", cb));
        // After a draw the wait is more than 500 seconds, and a draw before then fails with code
        // 4.
        assertTrue(Integer.parseInt(next.getValue()) > 500);
        ErrorInfo early = (ErrorInfo) call(cb -> AccountApi.fetchStampedList(ctx, draw, PHONE, PW, now, "1", cb));
        assertEquals(4, early.getCode());
    }

    @Test
    public void bannersAdvertiseImagesNamedByTheirMd5() throws Exception {
        AppListResponse banners = (AppListResponse) call(cb -> AccountApi.fetchBaseInfo(ctx,
                "http://a.service.example/getbanner.do?", cb));
        assertEquals(2, banners.getItems().size());
        AppListItem first = banners.getItems().get(0);
        // The download must succeed, and the saved file's md5 plus .png must equal the last
        // segment of the banner URL.
        assertTrue(ImageCache.download(first.getBannerUrl(), true));
        String name = first.getBannerUrl().substring(first.getBannerUrl().lastIndexOf('/') + 1);
        assertEquals(name, PrefsUtil.getFileMd5(new File(ImageCache.getPath(first.getBannerUrl(), true))) + ".png");
    }

    @Test
    public void claimingACouponHandsOutACodeOncePerUser() throws Exception {
        String list = "http://a.coupon-api.example/couponlist.do?";
        String claim = "http://a.coupon-api.example/getcoupon.do?";
        // Before any claim coupon 1 has status "0" and 5 left.
        CouponItem first = ((List<CouponItem>) call(cb -> AccountApi.fetchRecordList(ctx, list, "1", PHONE, PW, now, cb))).get(0);
        assertEquals("0", first.getStatus());
        assertEquals(5, first.getCount());
        AdDetail detail = (AdDetail) call(cb -> AccountApi.fetchCardInfo(ctx, "http://a.coupon-api.example/coupon.do?",
                "1", PHONE, PW, now, "1", cb));
        assertEquals("快餐10元代金券", detail.getTitle());
        // A claim returns a map whose code starts with LL1; the list then shows status "1" and one
        // fewer left.
        Map<String, String> code = (Map<String, String>) call(cb -> AccountApi.fetchCardMap(ctx, claim, "1", PHONE, PW, now, "1", cb));
        assertTrue(code.get("code").startsWith("LL1"));
        CouponItem after = ((List<CouponItem>) call(cb -> AccountApi.fetchRecordList(ctx, list, "1", PHONE, PW, now, cb))).get(0);
        assertEquals("1", after.getStatus());
        assertEquals(4, after.getCount());
        // A second claim gets a refusal message but the same code, so a user never gets two codes
        // for one coupon.
        Map<String, String> again = (Map<String, String>) call(cb -> AccountApi.fetchCardMap(ctx, claim, "1", PHONE, PW, now, "1", cb));
        assertEquals("您已经领取过该优惠券", again.get("msg"));
        assertEquals(code.get("code"), again.get("code"));
        // Coupons 4 and 99 give a null result, which call() turns into the string "null".
        assertEquals("null", call(cb -> AccountApi.fetchCardMap(ctx, claim, "1", PHONE, PW, now, "4", cb)));
        assertEquals("null", call(cb -> AccountApi.fetchCardMap(ctx, claim, "1", PHONE, PW, now, "99", cb)));

        CouponListResult mine = (CouponListResult) call(cb -> AccountApi.fetchMessageDetail(ctx,
                "http://api.example/mycouponlist.do?", PHONE, PW, now, "1", "0", cb));
        assertEquals(1, mine.getCoupons().size());
        AppDetail claimed = (AppDetail) call(cb -> AccountApi.fetchCardStatus(ctx, "http://api.example/mycoupon.do?",
                PHONE, PW, now, "1", "1", cb));
        assertEquals(code.get("code"), claimed.getCode());
        // Pointing llgj.server at port 1 makes the next request fail with code -1; ServerRule
        // clears the property when the test ends.
        System.setProperty("llgj.server", "http://127.0.0.1:1");
        assertEquals(-1, ((ErrorInfo) call(cb -> AccountApi.fetchCardStatus(ctx, "https://api.example/mycoupon.do?",
                PHONE, PW, now, "1", "1", cb))).getCode());
    }

    @Test
    public void shareReportAddsItsRewardOnceADayAndAMessage() throws Exception {
        String share = "https://share.example/sharenotify.do?";
        // The first report returns level 1 and the repeat level 0; only the first adds the reward,
        // so the next login shows 120 + 40 = 160.
        UserLevel first = (UserLevel) call(cb -> AccountApi.shareMessage(ctx, share, "1", PHONE, PW, "1", "0", "", "", 1, cb));
        assertEquals(1, first.getLevel());
        assertEquals(0, ((UserLevel) call(cb -> AccountApi.shareMessage(ctx, share, "1", PHONE, PW, "1", "0", "", "", 1, cb))).getLevel());
        assertEquals("160", login(PW).getPoints());
        // Takes no callback, so the test polls MessageStore until three messages are stored, then
        // checks the user message id kept with them.
        AccountApi.fetchMessageList(MessageStore.getInstance(ctx), "1", PHONE, PW, ctx);
        com.ixnetro.llgj.Await.until(() -> MessageStore.getInstance(ctx).getCount() == 3);
        assertEquals(3, MessageStore.getUserMsgId());
    }

    @Test
    public void tasksAndTheirMoney() throws Exception {
        TaskList tasks = (TaskList) call(cb -> AccountApi.fetchDetail(ctx, "http://api.example/questlist.do?", "1", PHONE, PW, cb));
        assertEquals(6, tasks.getItems().size());
        MoneyResult money = (MoneyResult) call(cb -> AccountApi.fetchAccountDetail(ctx,
                "http://a.service.example/questwebinfo.do?", "1", PHONE, PW, cb));
        // The server's task money totals 155 and is flagged as having something new.
        assertEquals(155, money.getTotalMoney());
        assertTrue(money.hasNew());
    }

    @Test
    public void updateCheckOffersTheServersVersion() throws Exception {
        // isNewerVersionAvailable takes no answer, so it works from the last fetched one; each
        // publishVersion must be followed by another fetchUpdateInfo or the old version would
        // still be compared.
        UpdateInfo update = UpdateManager.fetchUpdateInfo(ctx);
        assertEquals("1.1.0", update.getVersion());
        assertTrue(UpdateManager.isValidUpdate(update));
        assertTrue(UpdateManager.isNewerVersionAvailable(ctx));
        // 1.0 does not count as newer while 1.1.0 and 1.0.1b do, so the installed version is at
        // least 1.0 and below 1.0.1b, and the letter suffix does not stop the comparison.
        rule.server.publishVersion("1.0");
        UpdateManager.fetchUpdateInfo(ctx);
        assertFalse(UpdateManager.isNewerVersionAvailable(ctx));
        rule.server.publishVersion("1.0.1b");
        UpdateManager.fetchUpdateInfo(ctx);
        assertTrue(UpdateManager.isNewerVersionAvailable(ctx));
    }
}
