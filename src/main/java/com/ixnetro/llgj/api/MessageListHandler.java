/*
 * Parses a message-list reply with ResponseParser.parseMessageList. The Context stored at
 * construction is handed to the parser, because the parse needs it. Server ErrorInfo passes
 * through unchanged, and a transport Throwable becomes ErrorInfo code -1 with the throwable's
 * message.
 */
package com.ixnetro.llgj.api;

import android.content.Context;

import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.net.HttpCallback;
import com.ixnetro.llgj.util.ResponseParser;

final class MessageListHandler implements HttpCallback {
	private final ResultCallback callback;
	private final Context context;

	MessageListHandler(ResultCallback callback, Context context) {
		this.callback = callback;
		this.context = context;
	}

	@Override
	public final void onError(ErrorInfo info) {
		callback.onError(info);
	}

	@Override
	public final void onResponse(String response) {
		callback.onSuccess(ResponseParser.parseMessageList(context, response));
	}

	@Override
	public final void onFailure(Throwable throwable) {
		ErrorInfo info = new ErrorInfo(-1, "网络异常", throwable.getMessage());
		callback.onError(info);
	}
}
