/*
 * Posts a TaskList's items to NewTaskActivity with code 1, or null with code 0 on an error, a
 * non-zero status or an empty list.
 */
package com.ixnetro.llgj.account;

import com.ixnetro.llgj.api.ResultCallback;
import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.model.TaskList;

final class NewTaskListener implements ResultCallback {
	final NewTaskActivity owner;

	NewTaskListener(final NewTaskActivity activity) {
		owner = activity;
	}

	@Override
	public final void onError(ErrorInfo errorinfo) {
		owner.postMessage(null, 0);
	}

	@Override
	public final void onSuccess(Object obj) {
		TaskList tasklist = (TaskList) obj;
		// A non-zero status or an empty list posts message 0, as an error does.
		if (tasklist.getStatus() != 0 || tasklist.getItems().size() == 0) {
			owner.postMessage(null, 0);
			return;
		} else {
			owner.postMessage(tasklist.getItems(), 1);
			return;
		}
	}
}
