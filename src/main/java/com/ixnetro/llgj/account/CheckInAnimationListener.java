/*
 * Finishes the check-in display when the check-in animation ends. It sets the "checked today"
 * status text, switches the check layout to the checked icon, hides the red dot and, when
 * signInPoints is set, shows those points added to the user's points. Start and repeat events do
 * nothing.
 */
package com.ixnetro.llgj.account;

import android.view.View;
import android.view.animation.Animation;

import com.ixnetro.llgj.R;

final class CheckInAnimationListener implements Animation.AnimationListener {
	final AccountFragment owner;

	CheckInAnimationListener(AccountFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.statusText.setText("今日已签到");
		owner.checkLayout.setBackgroundDrawable(owner.getResources()
				.getDrawable(R.drawable.checked_icon));
		owner.checkRedDot.setVisibility(View.GONE);
		// signInPoints is added to the check-in points, so "120" plus "10" shows 130. Both must be
		// numeric strings or parseInt throws.
		if (owner.signInPoints != null) {
			int i = Integer.parseInt(this.owner.signInPoints)
					+ Integer
							.parseInt(this.owner.app.getUserInfo().getPoints());
			// Only the shown total changes; the points held in the app's UserInfo are not updated
			// here.
			this.owner.totalPoints.setText(String.valueOf(i));
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
