/*
 * Keeps the views of one coupon row together with the adapter that owns it; every view field
 * starts null and is assigned by code outside this class.
 */
package com.ixnetro.llgj.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one row of the user's coupons.
 */
final class CouponHolder {
	final MyCouponListAdapter adapter;
	TextView title;
	TextView content;
	TextView time;
	RelativeLayout itemLayout;
	RelativeLayout backLayout;
	ImageView icon;
	ImageView tipsIcon;
	LinearLayout belowLayout;

	CouponHolder(MyCouponListAdapter adapter) {
		this.adapter = adapter;
	}
}
