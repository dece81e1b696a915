/*
 * Forwards a success result through postMessage, so the detail screen handles it on its own
 * handler; a failure goes to ErrorInfo.handle.
 */
package com.ixnetro.llgj;

import com.ixnetro.llgj.api.ResultCallback;
import com.ixnetro.llgj.model.ErrorInfo;

/**
 * Shows the claimed coupon's detail (message 1).
 */
final class CouponCallback implements ResultCallback {
	final MyCouponDetailActivity activity;

	CouponCallback(MyCouponDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		activity.postMessage(result, 1);
	}

	@Override
	public final void onError(ErrorInfo info) {
		info.handle();
	}
}
