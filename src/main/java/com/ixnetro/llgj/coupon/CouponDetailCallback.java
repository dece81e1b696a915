/*
 * Receives the coupon detail response requested in CouponDetailActivity.onCreate. On success it
 * stores the AdDetail on the activity and posts message 10 so CouponDetailHandler can render it.
 * On failure it hides the spinner and shows the network error layout.
 */
package com.ixnetro.llgj.coupon;

import android.view.View;

import com.ixnetro.llgj.api.ResultCallback;
import com.ixnetro.llgj.model.AdDetail;
import com.ixnetro.llgj.model.ErrorInfo;

final class CouponDetailCallback implements ResultCallback {

	final CouponDetailActivity activity;

	CouponDetailCallback(CouponDetailActivity couponDetailActivity) {
		activity = couponDetailActivity;
	}

	@Override
	public final void onError(ErrorInfo error) {
		activity.loadingBar.setVisibility(View.GONE);
		activity.netErrorLayout.setVisibility(View.VISIBLE);
		error.handle();
	}

	@Override
	public final void onSuccess(Object data) {
		AdDetail coupon = (AdDetail) data;
		// Stored before the message is posted so the handler can find it; a null result is shown
		// by the handler as the network error.
		activity.coupon = coupon;
		activity.handler.sendEmptyMessage(10);
	}

}
