/*
 * Click handler for the no-network view. It re-runs CouponFragment.loadCoupons, which shows the
 * spinner and hides that view again.
 */
package com.ixnetro.llgj.coupon;

import android.view.View;

final class CouponRetryClickListener implements View.OnClickListener {
    
    final CouponFragment fragment;

    CouponRetryClickListener(CouponFragment couponFragment) {
        fragment = couponFragment;
    }
    
	@Override
    public final void onClick(View view) {
        fragment.loadCoupons();
    }
}
