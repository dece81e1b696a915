/*
 * Runnable that CouponCodeCallback posts to the UI thread to show the msg entry of a claim reply
 * as a toast. The value is cast to String, so a msg that is not a string throws
 * ClassCastException.
 */
package com.ixnetro.llgj.coupon;

import android.widget.Toast;

import com.ixnetro.llgj.util.ToastHelper;

import java.util.Map;

final class CouponMessageToast implements Runnable {

    final CouponCodeCallback codeCallback;

    private final Map data;

    CouponMessageToast(CouponCodeCallback couponCodeCallback, Map map) {
        codeCallback = couponCodeCallback;
        data = map;
    }

    @Override
    public final void run() {
        ToastHelper.show(codeCallback.activity, (String) data.get("msg"), Toast.LENGTH_SHORT);
    }

}
