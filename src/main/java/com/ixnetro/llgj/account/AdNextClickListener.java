/*
 * Each click advances the fragment's recommended-ad card through recommendList. It loads the offer
 * wall when the list is empty, opens MainActivity's deep list once the index has passed the end,
 * and otherwise fills icon, title, slogan and points from the entry at recommendIndex.
 */
package com.ixnetro.llgj.account;

import android.content.Intent;
import android.view.View;

import com.ixnetro.llgj.MainActivity;
import com.ixnetro.llgj.util.ImageCache;

final class AdNextClickListener implements View.OnClickListener {
	final AccountFragment owner;

	AdNextClickListener(AccountFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onClick(View view) {
		if (owner.recommendList.size() == 0) {
			owner.loadOfferWall();
		} else if (owner.recommendIndex >= owner.recommendList.size()) {
			Intent intent = new Intent();
			intent.setClass(owner.activity, MainActivity.class);
			intent.putExtra("action", "deeplist");
			intent.putExtra("tag", "deep");
			owner.startActivity(intent);
		} else {
			ImageCache.getInstance(owner.activity).displayImage(owner.recommendList
					.get(owner.recommendIndex).getIconUrl(), owner.appIcon);
			owner.appTitle.setText(owner.recommendList
					.get(owner.recommendIndex).getAppName());
			owner.appDesc.setText(owner.recommendList
					.get(owner.recommendIndex).getAdSlogan());
			owner.appPoints.setText(String.valueOf(
					AccountFragment.getTotalPoints(owner.recommendList.get(owner.recommendIndex))));
			// Once the last entry is on screen, the button text changes. For example, with 3
			// entries, showing index 2 sets the text and moves the index to 3, so the next click
			// takes the deep-list branch.
			if (owner.recommendIndex >= owner.recommendList.size() - 1) {
				owner.appNext.setText("抢流量");
			}
			// The increment follows the display, and AdDetailClickListener relies on the shown ad
			// being at recommendIndex - 1.
			owner.recommendIndex++;
		}
	}
}
