/*
 * Dismisses the dialog it was given when tapped and does nothing else to the coupon detail screen.
 */
package com.ixnetro.llgj;

import android.app.Dialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final MyCouponDetailActivity activity;
	private final Dialog dialog;

	CancelClickListener(MyCouponDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
