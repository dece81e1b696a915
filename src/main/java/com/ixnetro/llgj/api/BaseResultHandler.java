/*
 * Parses a successful answer with parseBaseResponse and passes the result to the callback; errors
 * and failures follow ResultHandler.
 */
package com.ixnetro.llgj.api;

import com.ixnetro.llgj.util.ResponseParser;

final class BaseResultHandler extends ResultHandler {
	BaseResultHandler(ResultCallback callback) {
		super(callback);
	}

	@Override
	public final void onResponse(String response) {
		callback.onSuccess(ResponseParser.parseBaseResponse(response));
	}
}
