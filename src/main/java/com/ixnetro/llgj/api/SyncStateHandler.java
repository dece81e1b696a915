/*
 * Parses a successful answer with parsePushResponse and passes the result to the callback; errors
 * and failures follow ResultHandler.
 */
package com.ixnetro.llgj.api;

import android.content.Context;

import com.ixnetro.llgj.util.ResponseParser;

final class SyncStateHandler extends ResultHandler {
	/**
	 * Kept because parsePushResponse takes a context along with the answer.
	 */
	private final Context context;

	SyncStateHandler(ResultCallback callback, Context context) {
		super(callback);
		this.context = context;
	}

	@Override
	public final void onResponse(String response) {
		callback.onSuccess(ResponseParser.parsePushResponse(context, response));
	}
}
