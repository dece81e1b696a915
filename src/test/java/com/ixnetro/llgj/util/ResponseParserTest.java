/*
 * Unit-checks ResponseParser's banner cache and its parsing of share-config, coupon-claim and
 * coupon-list answers, using the Robolectric application context. The banner test writes image
 * files where ImageCache expects them, names one after its own MD5, and checks that loadBanners
 * keeps a cached banner only while the file on disk still matches that name. The parse tests feed
 * hand-written JSON and check both the parsed fields and the side effects, namely the cached
 * answer and the static share URL.
 */
package com.ixnetro.llgj.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixnetro.llgj.config.ShareConfig;
import com.ixnetro.llgj.model.AppListItem;
import com.ixnetro.llgj.model.CouponListResult;
import com.ixnetro.llgj.model.LockConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Fixes every field except the image URL, so the two banners differ only in whether their
     * image is cached.
     */
    private static AppListItem banner(String url) {
        AppListItem item = new AppListItem();
        item.setBannerUrl(url);
        item.setClickUrl("http://article.example/banner");
        item.setId(1);
        item.setProtocol("web");
        item.setAction("open");
        item.setActionId("1");
        item.setName("b");
        return item;
    }

    @Test
    public void cachedBannersAreKeptOnlyWhenTheirImageIsOnDiskIntact() throws Exception {
        byte[] image = {1, 2, 3};
        // The file named img exists only to compute the MD5 of the bytes, which becomes the file
        // name in the good URL; the same bytes are then written to that URL's cache path.
        String md5 = PrefsUtil.getFileMd5(write(new File(context.getCacheDir(), "img"), image));
        String good = "http://x/" + md5 + ".png";
        String missing = "http://x/00000000000000000000000000000000.png";
        write(new File(ImageCache.getPath(good, true)), image);
        // Both banners are saved, but no file is ever written at the second banner's cache path,
        // so only the first survives loading.
        ResponseParser.saveBanners(context, Arrays.asList(banner(good), banner(missing)));
        List<AppListItem> loaded = ResponseParser.loadBanners(context, false);
        assertEquals(1, loaded.size());
        assertEquals(good, loaded.get(0).getBannerUrl());
        // Writing different bytes over the cached image makes its MD5 disagree with the URL, and
        // the banner is dropped as well.
        write(new File(ImageCache.getPath(good, true)), new byte[] {9});
        assertEquals(0, ResponseParser.loadBanners(context, false).size());
    }

    /**
     * Creates the parent folders first and returns the file, so the call can be passed straight to
     * getFileMd5.
     */
    private static File write(File file, byte[] bytes) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
        return file;
    }

    @Test
    public void shareConfigNeedsMsgSucceedAndSetsTheShareUrl() {
        String data = "\"data\":{\"share_url\":\"http://s.example/i\",\"invitereward\":\"50\","
                + "\"registerrewardtotal\":\"1\",\"registerrewardsuccess\":\"1\",\"server_control\":\"0\","
                + "\"sharecopywriter\":[{\"write\":\"code $\",\"title\":\"T\"}]}";
        // A msg of succeed must set ShareConfig.SHARE_CAMPUS_URL and cache the raw answer under
        // lock_init. The share pair takes its name from write and its value from title.
        LockConfig config = ResponseParser.parseShareConfigAndCache("{\"errcode\":0,\"msg\":\"succeed\"," + data + "}");
        assertEquals("50", config.getInviteReward());
        assertEquals("code $", config.getSharePair().name);
        assertEquals("T", config.getSharePair().value);
        assertEquals("http://s.example/i", ShareConfig.SHARE_CAMPUS_URL);
        assertTrue(PrefsUtil.getString(context, "lock_init").contains("succeed"));
        // The same data with msg "ok" leaves the share URL null, and text that is not JSON gives
        // status -4.
        assertNull(ResponseParser.parseShareConfigAndCache("{\"errcode\":0,\"msg\":\"ok\"," + data + "}").getShareUrl());
        assertEquals(-4, ResponseParser.parseShareConfigAndCache("{").getStatus());
    }

    @Test
    public void couponClaimAnswerKeepsTheMessageOnlyWhenRefused() {
        // rs arrives as the number 0 here and as the string "1" below. The test expects msg to be
        // kept only on refusal, the code only on a grant, and null rather than an empty map when
        // data is absent.
        Map<String, String> refused = ResponseParser.parseAdExtras("{\"data\":{\"rs\":0,\"msg\":\"已领取过\"}}");
        assertEquals("已领取过", refused.get("msg"));
        Map<String, String> granted = ResponseParser.parseAdExtras(
                "{\"data\":{\"rs\":\"1\",\"msg\":\"x\",\"code\":\"C1\",\"directions\":\"d\"}}");
        assertNull(granted.get("msg"));
        assertEquals("C1", granted.get("code"));
        assertNull(ResponseParser.parseAdExtras("{\"errcode\":0}"));
    }

    @Test
    public void couponListKeepsTheServersCodeAndMessageOnFailure() {
        // errcode arrives as a string and must still come out as the int 5, with msg kept and no
        // coupon list.
        CouponListResult failed = ResponseParser.parseCouponList("{\"errcode\":\"5\",\"msg\":\"no\"}");
        assertEquals(5, failed.getStatus());
        assertEquals("no", failed.getMsg());
        assertNull(failed.getCoupons());
        // The coupons sit under data.data, and cid is read as a number.
        CouponListResult ok = ResponseParser.parseCouponList("{\"errcode\":0,\"msg\":\"ok\",\"data\":{\"data\":"
                + "[{\"deadline\":\"2030-01-01\",\"description\":\"d\",\"cid\":3,\"pic_url\":\"p\",\"title\":\"t\"}]}}");
        assertEquals(3, ok.getCoupons().get(0).getCid());
    }
}
