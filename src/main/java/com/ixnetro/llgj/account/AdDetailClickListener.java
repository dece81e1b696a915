/*
 * On click, opens either the recommended ad currently shown in the fragment or the main screen's
 * deep list, depending on the fragment's recommendIndex.
 */
package com.ixnetro.llgj.account;

import android.content.Intent;
import android.view.View;

import com.ixnetro.llgj.MainActivity;
import com.velvatra.DiyOfferAdDetailActivity;

import java.io.Serializable;

final class AdDetailClickListener implements View.OnClickListener {
	final AccountFragment owner;

	AdDetailClickListener(AccountFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onClick(View view) {
		// An index of -1 skips the ad list and opens MainActivity with action "deeplist" and tag
		// "deep".
		if (owner.recommendIndex == -1) {
			Intent intent = new Intent();
			intent.setClass(owner.activity, MainActivity.class);
			intent.putExtra("action", "deeplist");
			intent.putExtra("tag", "deep");
			owner.startActivity(intent);
		} else {
			Intent intent = new Intent(owner.activity,
					DiyOfferAdDetailActivity.class);
			// AdNextClickListener increments recommendIndex after filling the card, so the ad on
			// screen sits at recommendIndex - 1; with index 1 the ad at position 0 is opened. List
			// entries must be Serializable for the Intent extra.
			intent.putExtra("ad", (Serializable) owner.recommendList
					.get(owner.recommendIndex - 1));
			owner.startActivity(intent);
		}
	}
}
