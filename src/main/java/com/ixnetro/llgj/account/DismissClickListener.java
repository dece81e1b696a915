/*
 * On click, hides the fragment's QR container and then plays the fragment's share animation.
 */
package com.ixnetro.llgj.account;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final AccountFragment owner;

	DismissClickListener(AccountFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onClick(View view) {
		owner.qrContainer.setVisibility(View.GONE);
		owner.playShareAnimation();
	}
}
