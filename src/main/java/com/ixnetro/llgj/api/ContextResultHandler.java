/*
 * Adapts a RequestExecutor reply for fetchCardMap. The body is parsed with
 * ResponseParser.parseAdExtras and passed to onSuccess, and server errors reach onError unchanged.
 * A transport failure produces no callback at all, so callers get no signal in that case.
 */
package com.ixnetro.llgj.api;

import android.content.Context;

import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.net.HttpCallback;
import com.ixnetro.llgj.util.ResponseParser;

final class ContextResultHandler implements HttpCallback {
	private final Context context;
	private final ResultCallback callback;

	ContextResultHandler(ResultCallback callback, Context context) {
		this.callback = callback;
		this.context = context;
	}

	@Override
	public final void onResponse(String response) {
		callback.onSuccess(ResponseParser.parseAdExtras(response));
	}

	@Override
	public final void onError(ErrorInfo info) {
		callback.onError(info);
	}

	@Override
	public final void onFailure(Throwable throwable) {
		// 网络异常，不回调
	}
}
