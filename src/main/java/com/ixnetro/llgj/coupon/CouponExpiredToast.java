/*
 * Runnable that CouponCodeCallback posts to the UI thread when a claim reply is empty; it shows a
 * short expired-or-removed toast on the detail activity.
 */
package com.ixnetro.llgj.coupon;

import android.widget.Toast;

import com.ixnetro.llgj.util.ToastHelper;

final class CouponExpiredToast implements Runnable {

    final CouponCodeCallback callback;

    CouponExpiredToast(CouponCodeCallback couponCodeCallback) {
        callback = couponCodeCallback;
    }

    @Override
    public final void run() {
        ToastHelper.show(callback.activity, "优惠券已过期或下架", Toast.LENGTH_SHORT);
    }

}
