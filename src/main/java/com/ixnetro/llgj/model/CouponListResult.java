/*
 * Server answer holding the claimed coupons; getCoupons returns the list as set, or null if none
 * was.
 */
package com.ixnetro.llgj.model;

import java.util.List;

public final class CouponListResult extends BaseModel {

    private List<Coupon> coupons;

    public final void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public final List<Coupon> getCoupons() {
        return coupons;
    }
}
