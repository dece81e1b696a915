/*
 * Broadcast receiver that CouponFragment registers for the action.add_point_lp_success action. It
 * keeps a reference to that fragment and reads the action of each intent it receives.
 */
package com.ixnetro.llgj.coupon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CouponActionReceiver extends BroadcastReceiver {

    final CouponFragment fragment;

    CouponActionReceiver(CouponFragment couponFragment) {
        fragment = couponFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        action.equals("action.add_point_lp_success");
    }

}
