/*
 * Passes the coupon list request result to CouponListActivity.showCoupons. Success sends the
 * coupons with status 1, and an error sends null with status 2.
 */
package com.ixnetro.llgj;

import com.ixnetro.llgj.api.ResultCallback;
import com.ixnetro.llgj.model.CouponListResult;
import com.ixnetro.llgj.model.ErrorInfo;

final class CouponListCallback implements ResultCallback {

    final CouponListActivity activity;

    CouponListCallback(CouponListActivity couponListActivity) {
        this.activity = couponListActivity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.activity.showCoupons(null, 2);
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a CouponListResult, otherwise the cast throws ClassCastException.
        this.activity.showCoupons(((CouponListResult) result).getCoupons(), 1);
    }
}
