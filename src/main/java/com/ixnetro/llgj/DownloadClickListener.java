/*
 * Dismisses the dialog before calling startDownload, so the dialog is gone whatever the download
 * step shows next.
 */
package com.ixnetro.llgj;

import android.app.Dialog;
import android.view.View;

/**
 * Downloads the coupon's app, which the coupon needs.
 */
final class DownloadClickListener implements View.OnClickListener {
	final MyCouponDetailActivity activity;
	private final Dialog dialog;

	DownloadClickListener(MyCouponDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		activity.startDownload();
	}
}
