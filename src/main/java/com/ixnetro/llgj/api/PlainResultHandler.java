/*
 * Delivers the reply as an AppDetail parsed with ResponseParser.parseAppDetail, and passes server
 * ErrorInfo through unchanged. A transport Throwable is wrapped as ErrorInfo code -1 carrying its
 * message.
 */
package com.ixnetro.llgj.api;

import com.ixnetro.llgj.model.AppDetail;
import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.net.HttpCallback;
import com.ixnetro.llgj.util.ResponseParser;

final class PlainResultHandler implements HttpCallback {
	private final ResultCallback callback;

	PlainResultHandler(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(String response) {
		AppDetail result = ResponseParser.parseAppDetail(response);
		callback.onSuccess(result);
	}

	@Override
	public final void onError(ErrorInfo info) {
		callback.onError(info);
	}

	@Override
	public final void onFailure(Throwable throwable) {
		callback.onError(new ErrorInfo(-1, "网络异常", throwable.getMessage()));
	}
}
