package com.ixnetro.llgj;

import java.util.Comparator;

import com.ixnetro.llgj.model.Coupon;

final class CouponDateComparator implements Comparator {

    final CouponListActivity activity;

    CouponDateComparator(CouponListActivity couponListActivity) {
        this.activity = couponListActivity;
    }

    /**
     * Each difference is end date minus nowTimestamp. 432000 is 5 × 86400, and 86399 is one less
     * than 86400. A first coupon inside (-86399, 432000] gives -1, or 0 beside a second one inside
     * it; otherwise a second coupon inside it gives 1; otherwise a first one beyond 432000 gives
     * -1, or 0 beside a second one beyond it; an expired first one gives 1 against a second one
     * beyond 432000. An empty first end date gives 0.
     */
    public final int compare(Object first, Object second) {
        Coupon coupon = (Coupon) first;
        Coupon coupon2 = (Coupon) second;
        if (!"".equals(coupon.getEndDate())) {
            int left2 = Integer.parseInt(CouponListActivity.toTimestamp(coupon2.getEndDate(), "yyyy-MM-dd")) - Integer.parseInt(this.activity.nowTimestamp);
            int left = Integer.parseInt(CouponListActivity.toTimestamp(coupon.getEndDate(), "yyyy-MM-dd")) - Integer.parseInt(this.activity.nowTimestamp);
            if (left <= 432000 && -86399 < left) {
                return left2 <= 432000 && -86399 < left2 ? 0 : -1;
            } else if (left2 <= 432000 && -86399 < left2) {
                return 1;
            } else if (left > 432000) {
                return left2 > 432000 ? 0 : -1;
            }
            return left2 > 432000 ? 1 : 0;
        }
        return 0;
    }
}
