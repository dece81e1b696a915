/*
 * Parses a successful answer with parseScoreHistory and passes the result to the callback; errors
 * and failures follow ResultHandler.
 */
package com.ixnetro.llgj.api;

import com.ixnetro.llgj.util.ResponseParser;

final class ScoreHistoryHandler extends ResultHandler {
	ScoreHistoryHandler(ResultCallback callback) {
		super(callback);
	}

	@Override
	public final void onResponse(String response) {
		callback.onSuccess(ResponseParser.parseScoreHistory(response));
	}
}
