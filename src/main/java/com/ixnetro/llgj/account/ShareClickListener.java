/*
 * On click, reports statistics event 200001, then either shows a toast asking the user to check
 * the network or resets AppConfig's click count and opens ShareActivity with eventType "TYPE_A2"
 * and from "main_activity".
 */
package com.ixnetro.llgj.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ixnetro.llgj.AppConfig;
import com.ixnetro.llgj.ShareActivity;
import com.ixnetro.llgj.stats.StatisticsReporter;
import com.ixnetro.llgj.util.PrefsUtil;
import com.ixnetro.llgj.util.ToastHelper;

final class ShareClickListener implements View.OnClickListener {
	final AccountFragment owner;

	ShareClickListener(AccountFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onClick(View view) {
		StatisticsReporter.getInstance();
		StatisticsReporter.report(200001, "");
		// Network type 0 takes the toast branch. The report above runs before this check, so it is
		// sent in both branches.
		if (owner.app.getNetworkType() == 0) {
			ToastHelper.show(owner.activity, "请检查您的网络", Toast.LENGTH_SHORT);
		} else {
			AppConfig.getInstance().resetClickCount();
			Bundle bundle = new Bundle();
			bundle.putString("eventType", "TYPE_A2");
			bundle.putString("from", "main_activity");
			PrefsUtil.startActivity(owner.activity, ShareActivity.class, bundle);
		}
	}
}
