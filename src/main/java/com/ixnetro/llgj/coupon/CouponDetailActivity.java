/*
 * Shows one coupon's details and lets the user claim it, copy its code, expand or collapse its
 * description, or open or download the related app. onCreate reads the coupon id from the cid
 * extra and requests the details. CouponDetailCallback stores the result in coupon and posts
 * message 10 to handler, which fills the views. Tapping the claim button requests a code;
 * CouponCodeCallback stores the reply in couponExtras and posts message 20. Those callbacks and
 * the handler read and write the package-private fields directly, so renaming them or making them
 * private breaks those classes.
 */
package com.ixnetro.llgj.coupon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnetro.llgj.MyApplication;
import com.ixnetro.llgj.MyCouponDetailActivity;
import com.ixnetro.llgj.R;
import com.ixnetro.llgj.api.AccountApi;
import com.ixnetro.llgj.download.AppDownloader;
import com.ixnetro.llgj.model.AdDetail;
import com.ixnetro.llgj.util.PrefsUtil;
import com.ixnetro.llgj.util.ToastHelper;

import java.util.Map;

public class CouponDetailActivity extends Activity implements View.OnClickListener {

	/**
	 * Filled by CouponDetailCallback and null until the detail request succeeds. Every click
	 * branch except back and toggle dereferences it.
	 */
	AdDetail coupon;
	/**
	 * Claim reply set by CouponCodeCallback; it stays null until a claim succeeds.
	 */
	Map<String, String> couponExtras;

	/**
	 * Taken from the cid extra, with -1 when the extra is absent; it is sent to the server as is.
	 */
	int couponId;

	/**
	 * Starts true, so the first render shows the description expanded; the toggle row flips it.
	 */
	boolean expanded = true;
	private boolean pending = false;
	
	private RelativeLayout backLayout;
	TextView titleView;
	TextView descView;
	TextView deadlineView;
	TextView codeView;
	private TextView copyButton;
	TextView guideView;
	TextView contentView;
	TextView typeView;
	TextView downloadButton;
	
	TextView toggleText;
	ImageView iconView;
	ImageView toggleIcon;
	
	LinearLayout codeLayout;
	private LinearLayout toggleLayout;
	LinearLayout getCouponLayout;
	LinearLayout downloadLayout;
	LinearLayout netErrorLayout;

	ProgressBar loadingBar;
	RelativeLayout scrollLayout;
	RelativeLayout contentLayout;
	
	private MyApplication app;

	/**
	 * Created while the activity is constructed, so it is bound to that thread's looper and
	 * messages posted from the callbacks are handled there.
	 */
	Handler handler = new CouponDetailHandler(this);

	/**
	 * Trims before copying, so " AB12 " is stored as "AB12"; text must not be null.
	 */
	private static void copyToClipboard(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(text.trim());
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.tv_copy:

			PrefsUtil.showToast(this, "优惠码复制成功");

			// Prefers the code from the detail response and falls back to the claimed code held in
			// couponExtras.
			if (PrefsUtil.isNotEmpty(coupon.getCouponCode())) {
				copyToClipboard(this, coupon.getCouponCode());
			} else if (!"".equals(couponExtras.get("code"))) {
				copyToClipboard(this, couponExtras.get("code"));
			}
			break;
		case R.id.ll_toggle:
			// Collapsing hides scrollLayout and swaps the label and icon; expanding reverses all
			// three. The flag keeps the next tap consistent with what is shown.
			if (expanded) {
				toggleText.setText("展开");
				toggleIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.iv_expand));
				scrollLayout.setVisibility(View.GONE);
				expanded = false;
			} else {
				toggleText.setText("收起");
				toggleIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.iv_roll));
				scrollLayout.setVisibility(View.VISIBLE);
				expanded = true;
			}
			break;
		case R.id.ll_getCoupon:
			// A coupon already claimed (status "1") opens MyCouponDetailActivity with the same id
			// and closes this screen instead of claiming again.
			if (coupon.getStatus().equals("1")) {
				Intent intent = new Intent(this, MyCouponDetailActivity.class);
				intent.putExtra("cid", coupon.getId());
				startActivity(intent);
				finish();
				break;
			}
			// Switches the button to a pink waiting state with black text; CouponDetailHandler
			// restores the orange claimed style on success.
			getCouponLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_pink));
			typeView.setText("领取中，请稍候...");
			typeView.setTextColor(Color.BLACK);
			// Sends uid, phone, password, the current Unix time in seconds and the coupon id;
			// 1234567890123 ms becomes "1234567890". The reply goes to CouponCodeCallback.
			AccountApi.fetchCardMap(this, "https://a.coupon-api.example/getcoupon.do?",
					app.userInfo.getUid() + "", app.userInfo.getPhone(),
					app.userInfo.getPassword(), System.currentTimeMillis() / 1000 + "",
					coupon.getId() + "", new CouponCodeCallback(this));
			break;
		case R.id.tv_download:
			PackageInfo info = null;
			// getPackageInfo throws NameNotFoundException when the package is not installed, which
			// leaves info null and selects the download branch.
			try {
				info = this.getPackageManager().getPackageInfo(coupon.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e1) {
				info = null;
				e1.printStackTrace();
			}

			if (info != null) {
				Intent intent = this.getPackageManager().getLaunchIntentForPackage(
						coupon.getPackageName());
				// An installed package may have no launchable activity, in which case the tap does
				// nothing.
				if (intent != null) {
					this.startActivity(intent);
				}
			} else {
				ToastHelper.show(this, coupon.getAppName() + "app已经开始下载，请稍候", Toast.LENGTH_SHORT);
				// The toast appears first; AppDownloader then starts the download from the
				// coupon's download url under the app name.
				new AppDownloader().download(coupon.getDownloadUrl(), coupon.getAppName());
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_ticket);
		app = (MyApplication) getApplication();
		// Read before the request below, which sends this id.
		couponId = getIntent().getIntExtra("cid", -1);

		titleView = (TextView) findViewById(R.id.app_title);
		descView = (TextView) findViewById(R.id.app_desc);
		deadlineView = (TextView) findViewById(R.id.tv_deadline);
		codeView = (TextView) findViewById(R.id.tv_code);
		// Draws the coupon code in fake bold through the view's Paint.
		codeView.getPaint().setFakeBoldText(true);
		copyButton = (TextView) findViewById(R.id.tv_copy);
		guideView = (TextView) findViewById(R.id.tv_guide);
		contentView = (TextView) findViewById(R.id.tv_content);
		typeView = (TextView) findViewById(R.id.tv_type);
		
		downloadButton = (TextView) findViewById(R.id.tv_download);
		toggleText = (TextView) findViewById(R.id.tv_toggle);

		iconView = (ImageView) findViewById(R.id.app_icon);
		toggleIcon = (ImageView) findViewById(R.id.iv_toggle);
		
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		
		codeLayout = (LinearLayout) findViewById(R.id.ll_code);
		
		toggleLayout = (LinearLayout) findViewById(R.id.ll_toggle);
		getCouponLayout = (LinearLayout) findViewById(R.id.ll_getCoupon);
		downloadLayout = (LinearLayout) findViewById(R.id.ll_download);
		netErrorLayout = (LinearLayout) findViewById(R.id.ll_net_error);

		loadingBar = (ProgressBar) findViewById(R.id.coupon_loading);
		contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
		scrollLayout = (RelativeLayout) findViewById(R.id.scroll);

		// All five clickable views go to onClick, which dispatches on the view id.
		copyButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		toggleLayout.setOnClickListener(this);
		getCouponLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		
		int cid = couponId;
		String url = "https://a.coupon-api.example/coupon.do?";
		// Uses the same credential and timestamp arguments as the claim request. The reply goes to
		// CouponDetailCallback, which posts message 10 to handler.
		AccountApi.fetchCardInfo(this,url,
				app.userInfo.getUid() + "", app.userInfo.getPhone(),
				app.userInfo.getPassword(), System.currentTimeMillis() / 1000 + "", cid + "",
				new CouponDetailCallback(this));
	}
}
