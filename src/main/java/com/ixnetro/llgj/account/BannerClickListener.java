/*
 * On click, opens BannerActivity through PrefsUtil.startActivity. The bundle holds a fixed web
 * address under "web_value" and "banner" under "from", so the target can tell where it was opened
 * from.
 */
package com.ixnetro.llgj.account;

import android.os.Bundle;
import android.view.View;

import com.ixnetro.llgj.BannerActivity;
import com.ixnetro.llgj.util.PrefsUtil;

final class BannerClickListener implements View.OnClickListener {
	final AccountFragment owner;

	BannerClickListener(AccountFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString(
				"web_value",
				"http://article.example/banner");
		bundle.putString("from", "banner");
		PrefsUtil.startActivity(owner.activity, BannerActivity.class, bundle);
	}
}
