/*
 * Parses a successful answer with parseAdDetail and passes the result to the callback, while
 * errors and network failures go through ResultHandler.
 */
package com.ixnetro.llgj.api;

import android.content.Context;

import com.ixnetro.llgj.util.ResponseParser;

final class AdDetailHandler extends ResultHandler {
	AdDetailHandler(ResultCallback callback, Context context) {
		super(callback);
	}

	@Override
	public final void onResponse(String response) {
		callback.onSuccess(ResponseParser.parseAdDetail(response));
	}
}
