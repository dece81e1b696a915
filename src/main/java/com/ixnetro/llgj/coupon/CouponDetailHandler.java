/*
 * Updates CouponDetailActivity's views on the handler's thread in response to two messages.
 * Message 10 renders the fetched coupon details, or the network error layout when coupon is null.
 * Message 20 runs after a successful claim: it either shows a success toast or opens the coupon
 * url in WebActivity. It then marks the coupon as claimed and shows the claimed code from
 * couponExtras.
 */
package com.ixnetro.llgj.coupon;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import com.ixnetro.llgj.R;
import com.ixnetro.llgj.activity.WebActivity;
import com.ixnetro.llgj.util.ImageCache;
import com.ixnetro.llgj.util.PrefsUtil;

final class CouponDetailHandler extends Handler {
	
	final CouponDetailActivity activity;
	
	CouponDetailHandler(CouponDetailActivity couponDetailActivity) {
		activity = couponDetailActivity;
	}
	
	@Override
	public final void handleMessage(final Message msg) {
		if (10 == msg.what) {
			activity.contentLayout.setVisibility(View.VISIBLE);
			activity.loadingBar.setVisibility(View.GONE);
			
			// A null coupon hides the content that was just made visible and shows the error
			// layout instead.
			if (activity.coupon == null) {
				activity.contentLayout.setVisibility(View.GONE);
				activity.netErrorLayout.setVisibility(View.VISIBLE);
			} else {
				activity.titleView.setText(activity.coupon.getTitle());
				activity.descView.setText(activity.coupon.getDesc());
				activity.deadlineView.setText("有效期至: " + activity.coupon.getDeadline());
				
				// Status "1" means already claimed: the button shows the claimed label, and the
				// code block appears only when the code is not empty.
				if ("1".equals(activity.coupon.getStatus())) {
					activity.typeView.setText("已领取");
					if (!"".equals(activity.coupon.getCouponCode())) {
						activity.codeLayout.setVisibility(View.VISIBLE);
						activity.codeView.setText(activity.coupon.getCouponCode());
						activity.guideView.setText(activity.coupon.getDirections());
					}
				} else {
					activity.typeView.setText(activity.coupon.getButtonText());
				}
				
				// decodeFile returns null when the cached icon file is missing or unreadable, so
				// the layout's default image stays.
				Bitmap icon = BitmapFactory.decodeFile(ImageCache.getPath(activity.coupon.getIconUrl(), false));
				if (null != icon) {
					activity.iconView.setImageBitmap(icon);
				}
				
				// Applies the expanded styling only when the flag is set; the collapsed styling is
				// left to the toggle click.
				if (activity.expanded) {
					activity.toggleText.setText("收起");
					activity.toggleIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.iv_roll));
					activity.scrollLayout.setVisibility(View.VISIBLE);
				}
				activity.contentView.setText(Html.fromHtml(activity.coupon.getContent()));

				
				// 判断是否需要显示下载按钮，如果下载地址为空，就不显示下载按钮
				if (activity.coupon.getDownloadUrl() == null || "".equals(activity.coupon.getDownloadUrl())) {
					activity.downloadLayout.setVisibility(View.GONE);
				} else {
					activity.downloadButton.setText("下载" + activity.coupon.getAppName() + "app");
				}
			}
		}
		if (20 == msg.what) {
			// A null or empty url gives only a toast; otherwise the url opens in WebActivity with
			// type "0".
			if (activity.coupon.getUrl() == null || "".equals(activity.coupon.getUrl())) {
				PrefsUtil.showToast(activity, "优惠券领取成功");
			} else {
				Intent intent = new Intent(activity, WebActivity.class);
				intent.putExtra("url", activity.coupon.getUrl());
				intent.putExtra("type", "0");
				activity.startActivity(intent);
			}
			activity.getCouponLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rect_org));
			activity.typeView.setText("已领取");
			activity.typeView.setTextColor(Color.WHITE);
			
			// Setting status "1" makes the next tap on the claim button open
			// MyCouponDetailActivity instead of claiming again.
			activity.coupon.setStatus("1");
			// Relies on CouponCodeCallback having set couponExtras before it posted message 20.
			if (!"".equals(activity.couponExtras.get("code"))) {
				activity.codeLayout.setVisibility(View.VISIBLE);
				activity.codeView.setText(activity.couponExtras.get("code"));
				activity.guideView.setText(activity.couponExtras.get("directions"));
			}
		}
	}
}
