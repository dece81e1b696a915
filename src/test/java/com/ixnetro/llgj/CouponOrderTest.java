/*
 * Checks that CouponDateComparator sorts coupons by expiry group, using each coupon's cid as its
 * expected group index.
 */
package com.ixnetro.llgj;

import static org.junit.Assert.assertTrue;

import com.ixnetro.llgj.model.Coupon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My coupons: those expiring within five days first, then the later ones, then the expired ones.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponOrderTest {
    @Test
    public void expiringCouponsComeFirstThenLaterThenExpired() {
        int[] daysLeft = {2, 30, -10};
        ArrayList<Coupon> coupons = new ArrayList<Coupon>();
        for (int i = 0; i < 100; i++) {
            Coupon coupon = new Coupon();
            // i * 7 % 3 cycles 0, 1, 2, so the groups arrive interleaved. cid indexes daysLeft,
            // giving 2, 30 or -10 days.
            coupon.setCid(i * 7 % 3);
            coupon.setDeadline(new SimpleDateFormat("yyyy-MM-dd")
                    .format(new Date(System.currentTimeMillis() + daysLeft[coupon.getCid()] * 86400000L)));
            coupons.add(coupon);
        }
        Collections.sort(coupons, new CouponDateComparator(new CouponListActivity()));
        for (int i = 1; i < coupons.size(); i++) {
            // In sorted order cid must never decrease: soon-expiring first, then later, then
            // expired.
            assertTrue(coupons.get(i - 1).getCid() <= coupons.get(i).getCid());
        }
    }
}
