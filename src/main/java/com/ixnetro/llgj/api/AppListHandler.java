/*
 * Parses a successful answer with parseBannerList and passes the result to the callback; errors
 * and failures follow ResultHandler.
 */
package com.ixnetro.llgj.api;

import com.ixnetro.llgj.util.ResponseParser;

final class AppListHandler extends ResultHandler {
	AppListHandler(ResultCallback callback) {
		super(callback);
	}

	@Override
	public final void onResponse(String response) {
		callback.onSuccess(ResponseParser.parseBannerList(response));
	}
}
