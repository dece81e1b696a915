/*
 * All three outcomes end in empty bodies: an answer, a server error and a network failure are each
 * dropped without parsing, logging or passing on.
 */
package com.ixnetro.llgj.api;

import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.net.HttpCallback;

/**
 * For reports whose answer nobody reads.
 */
final class MarkReadHandler implements HttpCallback {
	@Override
	public final void onResponse(String response) {
	}

	@Override
	public final void onError(ErrorInfo info) {
	}

	@Override
	public final void onFailure(Throwable throwable) {
	}
}
