/*
 * Stores a fetched message list, then broadcasts 30000 through HandlerRegistry; a nonzero status
 * drops the result without a word, and errors are only logged.
 */
package com.ixnetro.llgj.api;

import android.content.Context;

import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.model.MessageListResult;
import com.ixnetro.llgj.util.MessageStore;
import com.ixnetro.llgj.util.HandlerRegistry;

/**
 * Puts the received messages into the message store, then tells the screens (30000).
 */
final class MessageListWrapper implements ResultCallback {
	private final MessageStore store;

	MessageListWrapper(MessageStore store, Context context) {
		this.store = store;
	}

	@Override
	public final void onSuccess(Object result) {
		// The cast means this callback only fits a handler whose parser returns MessageListResult;
		// any other result type throws ClassCastException here.
		MessageListResult messages = (MessageListResult) result;
		if (messages.getStatus() == 0) {
			store.addMessages(messages.getMessages());
			// Sent only after the store is updated, so a screen that reads the store on 30000
			// already sees the new messages.
			HandlerRegistry.getInstance().sendToAll(30000);
		}
	}

	@Override
	public final void onError(ErrorInfo info) {
		info.handle();
	}
}
