package com.ixnetro.llgj.api;

import android.content.Context;

import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.model.MessageListResult;
import com.ixnetro.llgj.util.BitmapUtil;

/**
 * Puts the received messages into the message store.
 */
final class MessageListWrapper implements ResultCallback {
	private final BitmapUtil store;

	MessageListWrapper(BitmapUtil store, Context context) {
		this.store = store;
	}

	@Override
	public final void onSuccess(Object result) {
		MessageListResult messages = (MessageListResult) result;
		if (messages.getStatus() == 0) {
			store.addMessages(messages.getMessages());
		}
	}

	@Override
	public final void onError(ErrorInfo info) {
		info.handle();
	}
}
