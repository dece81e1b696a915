/*
 * Delivers the reply as a MoneyResult parsed with ResponseParser.parseMoneyResult, and passes
 * server ErrorInfo through unchanged. A transport Throwable is wrapped as ErrorInfo code -1 with
 * the throwable's message.
 */
package com.ixnetro.llgj.api;

import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.model.MoneyResult;
import com.ixnetro.llgj.net.HttpCallback;
import com.ixnetro.llgj.util.ResponseParser;

final class EntryHandler implements HttpCallback {
	private final ResultCallback callback;

	EntryHandler(ResultCallback callback) {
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
		MoneyResult result = ResponseParser.parseMoneyResult(response);
		callback.onSuccess(result);
	}
}
