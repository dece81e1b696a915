/*
 * Opens the coupon detail screen for the one coupon bound at construction, starting it through the
 * adapter's context.
 */
package com.ixnetro.llgj.adapter;

import android.content.Intent;
import android.view.View;

import com.ixnetro.llgj.MyCouponDetailActivity;
import com.ixnetro.llgj.model.Coupon;

/**
 * Opens the claimed coupon's detail.
 */
final class CouponClickListener implements View.OnClickListener {
	final MyCouponListAdapter adapter;
	private final Coupon coupon;

	CouponClickListener(MyCouponListAdapter adapter, Coupon coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}

	@Override
	public final void onClick(View view) {
		// The cid travels under the extra key "cid", and the detail screen must read that same key
		// to find the coupon.
		adapter.context.startActivity(new Intent(adapter.context, MyCouponDetailActivity.class)
				.putExtra("cid", coupon.getCid()));
	}
}
