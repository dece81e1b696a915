/*
 * Leaves the coupon list for MainActivity, passing the action extra cooperatelist so it can pick
 * what to show.
 */
package com.ixnetro.llgj;

import android.content.Intent;
import android.view.View;

final class CouponListClickListener implements View.OnClickListener {

    final CouponListActivity activity;

    CouponListClickListener(CouponListActivity couponListActivity) {
        this.activity = couponListActivity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, com.ixnetro.llgj.MainActivity.class);
        intent.putExtra("action", "cooperatelist");
        this.activity.startActivity(intent);
        // The new activity is started before this one is closed through CouponListActivity.close.
        CouponListActivity.close(this.activity);
    }
}
