package com.ixnetro.llgj.account;

import android.content.Intent;
import android.view.View;

import com.ixnetro.llgj.MainActivity;
import com.ixnetro.llgj.util.ImageCache;

import hh.jj.kk.diy.AppSummaryObject;

final class AdNextClickListener implements View.OnClickListener {
	final AccountFragment owner;

	AdNextClickListener(AccountFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onClick(View view) {
		// An empty list starts a load instead of showing anything. recommendIndex is the next item
		// to display and rises after each one is shown.
		if (owner.recommendList.size() == 0) {
			owner.loadOfferWall();
		} else if (owner.recommendIndex >= owner.recommendList.size()) {
			Intent intent = new Intent();
			intent.setClass(owner.activity, MainActivity.class);
			intent.putExtra("action", "deeplist");
			intent.putExtra("tag", "deep");
			owner.startActivity(intent);
		} else {
			ImageCache.getInstance(owner.activity).displayImage(((AppSummaryObject) owner.recommendList
					.get(owner.recommendIndex)).getIconUrl(), owner.appIcon);
			owner.appTitle.setText(((AppSummaryObject) owner.recommendList
					.get(owner.recommendIndex)).getAppName());
			owner.appDesc.setText(((AppSummaryObject) owner.recommendList
					.get(owner.recommendIndex)).getAdSlogan());
			owner.appPoints.setText((new StringBuilder())
					.append(
							owner.getTotalPoints((AppSummaryObject) owner.recommendList
									.get(owner.recommendIndex))).toString());
			// On the last item the button reads 抢流量. The next click finds recommendIndex at the
			// end of the list and opens the deep list in MainActivity.
			if (owner.recommendIndex >= owner.recommendList.size() - 1) {
				owner.appNext.setText("抢流量");
			}
			AccountFragment accountfragment = owner;
			accountfragment.recommendIndex = accountfragment.recommendIndex + 1;
		}
	}
}
