/*
 * Requests the coupon list when the screen is built. The phone and password come from the
 * logged-in user, and the uid and time stamp come from the stored bin preference. showCoupons
 * marks the expired coupons, counts those expiring soon and sorts with CouponDateComparator. It
 * then inserts two blank Coupon entries as section markers and hands the list, the count and the
 * last index to the adapter.
 */
package com.ixnetro.llgj;

import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnetro.llgj.adapter.MyCouponListAdapter;
import com.ixnetro.llgj.api.AccountApi;
import com.ixnetro.llgj.model.Coupon;
import com.ixnetro.llgj.model.UserInfo;
import com.ixnetro.llgj.my.SettingFragment;
import com.ixnetro.llgj.util.ParamParser;
import com.ixnetro.llgj.util.PrefsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The user's coupons (mycouponlist.do): those expiring within five days first under a header,
 * expired ones greyed.
 */
public class CouponListActivity extends BaseActivity {
    /**
     * Captured once, in seconds, when the screen is created, so every coupon is measured against
     * the same moment.
     */
    String nowTimestamp = System.currentTimeMillis() / 1000 + "";
    private ListView listView;
    private TextView emptyText;

    static String toTimestamp(String date, String format) {
        return SettingFragment.toTimestamp(date, format);
    }

    static void close(CouponListActivity activity) {
        closeActivity(activity);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_coupon_list);
        listView = (ListView) findViewById(R.id.lv_coupons);
        emptyText = (TextView) findViewById(R.id.tv_coupons_empty);
        findViewById(R.id.ll_user_back).setOnClickListener(this);
        findViewById(R.id.tv_get_coupons).setOnClickListener(new CouponListClickListener(this));
        // This assumes a logged-in user, because the phone and password are read from the user
        // object directly.
        UserInfo user = ((MyApplication) getApplication()).getUserInfo();
        HashMap<String, String> bin = ParamParser.parse(PrefsUtil.getString(this, "bin"));
        AccountApi.fetchMessageDetail(this, "https://api.example/mycouponlist.do?", user.getPhone(),
                user.getPassword(), bin.get("time_stamp"), bin.get("uid"), "0", new CouponListCallback(this));
    }

    /**
     * type 1: the coupons; 2: they could not be loaded.
     */
    final void showCoupons(List<Coupon> coupons, int type) {
        findViewById(R.id.pb_coupons).setVisibility(View.GONE);
        if (type == 2 || coupons == null || coupons.isEmpty()) {
            emptyText.setText(type == 2 ? "网络不给力，请稍后再试" : "您还没有领取优惠券");
            emptyText.setVisibility(View.VISIBLE);
            return;
        }
        ArrayList<Coupon> list = new ArrayList<Coupon>(coupons);
        int expiring = 0;
        for (Coupon coupon : list) {
            // Seconds left until the expiry date as toTimestamp converts it; a negative value
            // means that moment has passed.
            long left = Long.parseLong(toTimestamp(coupon.getExpireDate(), "yyyy-MM-dd")) - Long.parseLong(nowTimestamp);
            // A coupon counts as expired only once at least 86399 seconds have passed since its
            // date. A coupon with up to 432000 seconds (five days) left counts as expiring.
            if (left <= -86399) {
                coupon.setStatus(1);
            } else if (left <= 432000) {
                expiring++;
            }
        }
        Collections.sort(list, new CouponDateComparator(this));
        if (expiring > 0) {
            // With 3 expiring coupons, the blanks go to index 0 and index 4, so indices 1 to 3
            // hold the first three sorted coupons.
            list.add(0, new Coupon());
            list.add(expiring + 1, new Coupon());
        }
        // The last index passed is list.size() - 1, which counts the two blanks as well.
        listView.setAdapter(new MyCouponListAdapter(this, list, expiring, 0, list.size() - 1));
    }

    @Override
    public void controlClick(View view) {
        // Every click routed to controlClick closes the screen; in the shown code only the back
        // area is routed here.
        closeActivity(this);
    }

    @Override
    public void handleMessage(Message message) {
    }
}
