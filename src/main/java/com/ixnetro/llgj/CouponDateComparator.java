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
     * than 86400. A first coupon inside (-86399, 432000] gives -1; otherwise a second coupon
     * inside it gives 1; otherwise a first one beyond 432000 gives -1. An empty first end date
     * gives 0.
     */
    public final int compare(Object first, Object second) {
        Coupon coupon = (Coupon) first;
        Coupon coupon2 = (Coupon) second;
        if (!"".equals(coupon.getEndDate())) {
            if (Integer.valueOf(CouponListActivity.toTimestamp(coupon.getEndDate(), "yyyy-MM-dd")).intValue() - Integer.valueOf(this.activity.nowTimestamp).intValue() <= 432000 && -86399 < Integer.valueOf(CouponListActivity.toTimestamp(coupon.getEndDate(), "yyyy-MM-dd")).intValue() - Integer.valueOf(this.activity.nowTimestamp).intValue()) {
                return -1;
            } else if (Integer.valueOf(CouponListActivity.toTimestamp(coupon2.getEndDate(), "yyyy-MM-dd")).intValue() - Integer.valueOf(this.activity.nowTimestamp).intValue() <= 432000 && -86399 < Integer.valueOf(CouponListActivity.toTimestamp(coupon2.getEndDate(), "yyyy-MM-dd")).intValue() - Integer.valueOf(this.activity.nowTimestamp).intValue()) {
                return 1;
            } else if (Integer.valueOf(CouponListActivity.toTimestamp(coupon.getEndDate(), "yyyy-MM-dd")).intValue() - Integer.valueOf(this.activity.nowTimestamp).intValue() > 432000) {
                return -1;
            }
            Integer.valueOf(CouponListActivity.toTimestamp(coupon2.getEndDate(), "yyyy-MM-dd")).intValue();
            Integer.valueOf(this.activity.nowTimestamp).intValue();
        }
        return 0;
    }
}
