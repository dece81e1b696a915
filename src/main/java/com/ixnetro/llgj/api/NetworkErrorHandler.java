/*
 * Delivers the reply as a CouponListResult parsed with ResponseParser.parseCouponList, and passes
 * server ErrorInfo through unchanged. A transport Throwable is wrapped as ErrorInfo code -1
 * carrying the throwable's message.
 */
package com.ixnetro.llgj.api;

import com.ixnetro.llgj.model.CouponListResult;
import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.net.HttpCallback;
import com.ixnetro.llgj.util.ResponseParser;

final class NetworkErrorHandler implements HttpCallback {
	private final ResultCallback callback;

	NetworkErrorHandler(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onFailure(Throwable throwable) {
		ErrorInfo info = new ErrorInfo(-1, "网络异常", throwable.getMessage());
		callback.onError(info);
	}

	@Override
	public final void onError(ErrorInfo info) {
		callback.onError(info);
	}

	@Override
	public final void onResponse(String response) {
		CouponListResult result = ResponseParser.parseCouponList(response);
		callback.onSuccess(result);
	}
}
