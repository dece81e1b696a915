/*
 * Base for handlers that turn an answer into a result: both error paths are final and end in the
 * callback's onError, so a subclass writes only onResponse.
 */
package com.ixnetro.llgj.api;

import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.net.HttpCallback;

/**
 * Hands errors and network failures to the callback; subclasses parse the answer.
 */
abstract class ResultHandler implements HttpCallback {
	final ResultCallback callback;

	ResultHandler(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onFailure(Throwable throwable) {
		// A failure becomes code -1 with a fixed title and the throwable's message, which may be
		// null.
		ErrorInfo info = new ErrorInfo(-1, "网络异常", throwable.getMessage());
		callback.onError(info);
	}

	@Override
	public final void onError(ErrorInfo info) {
		callback.onError(info);
	}
}
