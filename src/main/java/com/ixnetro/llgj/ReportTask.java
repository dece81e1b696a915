/*
 * When a user is logged in, a run sends a view event for the intent's ad_id to adclick.do. The
 * task is its own callback: a success is ignored and an error goes to ErrorInfo.handle. With no
 * user, nothing is sent.
 */
package com.ixnetro.llgj;

import com.ixnetro.llgj.api.AccountApi;
import com.ixnetro.llgj.api.ResultCallback;
import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.model.UserInfo;

/**
 * Reports that the user viewed an offer's web detail.
 */
final class ReportTask implements Runnable, ResultCallback {
	final OpenBrowser activity;

	ReportTask(OpenBrowser activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		UserInfo user = ((MyApplication) activity.getApplication()).getUserInfo();
		if (user != null) {
			AccountApi.submitAdClick(activity, "https://a.app.example/adclick.do?", user.getUid() + "",
					user.getPhone(), user.getPassword(), "view", activity.getIntent().getStringExtra("ad_id"), this);
		}
	}

	@Override
	public final void onSuccess(Object result) {
	}

	@Override
	public final void onError(ErrorInfo info) {
		info.handle();
	}
}
