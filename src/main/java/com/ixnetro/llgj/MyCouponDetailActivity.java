package com.ixnetro.llgj;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetro.llgj.activity.WebActivity;
import com.ixnetro.llgj.api.AccountApi;
import com.ixnetro.llgj.model.AppDetail;
import com.ixnetro.llgj.download.AppDownloader;
import com.ixnetro.llgj.util.ImageCache;
import com.ixnetro.llgj.util.ParamParser;
import com.ixnetro.llgj.util.PrefsUtil;

import java.util.HashMap;

public class MyCouponDetailActivity extends BaseActivity {
	private ImageView iconView;
	private TextView titleView;
	private TextView descView;
	private TextView deadlineView;
	private TextView contentView;
	private TextView codeView;
	private TextView copyView;
	private TextView guideView;
	private TextView downloadView;
	private LinearLayout getCouponLayout;
	private ImageView toggleIcon;
	private TextView toggleView;
	private RelativeLayout scrollView;

	private int couponId;

	private LinearLayout backLayout;
	private ProgressBar loadingBar;
	private RelativeLayout contentLayout;
	private LinearLayout codeLayout;
	private TextView typeView;
	private ImageCache imageCache;
	private AppDetail coupon;
	private boolean expanded = true;
	private boolean pending = false;
	private TextView downloadTextView;

	@Override
	public final void initViews() {
		setContentView(R.layout.mydetail_ticket);
		couponId = getIntent().getIntExtra("cid", -1);
		imageCache = ImageCache.getInstance(this);
		backLayout = (LinearLayout) findViewById(R.id.ll_user_back);
		backLayout.setOnClickListener(this);
		loadingBar = (ProgressBar) findViewById(R.id.coupon_loading);
		iconView = (ImageView) findViewById(R.id.app_icon);
		titleView = (TextView) findViewById(R.id.app_title);
		descView = (TextView) findViewById(R.id.app_desc);
		deadlineView = (TextView) findViewById(R.id.tv_deadline);
		codeView = (TextView) findViewById(R.id.tv_code);
		codeView.getPaint().setFakeBoldText(true);
		copyView = (TextView) findViewById(R.id.tv_copy);
		copyView.setOnClickListener(this);
		guideView = (TextView) findViewById(R.id.tv_guide);
		contentView = (TextView) findViewById(R.id.tv_content);
		getCouponLayout = (LinearLayout) findViewById(R.id.ll_getCoupon);
		downloadView = (TextView) findViewById(R.id.tv_download);
		scrollView = (RelativeLayout) findViewById(R.id.scroll);
		contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
		downloadView.setOnClickListener(this);
		getCouponLayout.setOnClickListener(this);
		typeView = (TextView) findViewById(R.id.tv_type);
		toggleView = (TextView) findViewById(R.id.tv_toggle);
		toggleView.setOnClickListener(this);
		toggleIcon = (ImageView) findViewById(R.id.iv_toggle);
		codeLayout = (LinearLayout) findViewById(R.id.ll_code);
		downloadTextView=(TextView) findViewById(R.id.tv_download);
		if (couponId != -1) {
			HashMap<String, String> param_map = ParamParser
					.parse(PrefsUtil.getString(getApplicationContext(), "bin"));
			String url = "https://api.example/mycoupon.do?";
			AccountApi.fetchCardStatus(getApplicationContext(), url,
					((MyApplication) getApplication()).userInfo.getPhone(),
					((MyApplication) getApplication()).userInfo.getPassword(),
					param_map.get("time_stamp"), param_map.get("uid"),
					couponId + "", new CouponCallback(this));
		}
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			coupon = (AppDetail) msg.obj;
			loadingBar.setVisibility(View.GONE);
			titleView.setText(coupon.getTitle());
			descView.setText(coupon.getDesc());
			deadlineView.setText("有效期至: " + coupon.getDeadline());
			if (!"".equals(coupon.getCode())) {
				codeView.setText(coupon.getCode());
				guideView.setText(coupon.getGuide());
				codeLayout.setVisibility(View.VISIBLE);
			}
			contentView.setText(Html.fromHtml(coupon.getContent()));
			String pathString = ImageCache.getPath(coupon.getIconUrl(), false);
			Bitmap bitmap = BitmapFactory.decodeFile(pathString);
			if (bitmap != null) {
				iconView.setImageBitmap(bitmap);
			}
			contentLayout.setVisibility(View.VISIBLE);
			downloadView.setText("下载" + coupon.getAppName() + "app");
			if ("".equals(coupon.getWebUrl()) && "".equals(coupon.getDownloadUrl())) {
				typeView.setText("使用优惠，请阅读活动介绍");
				downloadView.setVisibility(View.GONE);
			}
			if ("".equals(coupon.getDownloadUrl()))
			{
				downloadTextView.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void controlClick(View v) {
		switch (v.getId()) {
		case R.id.tv_copy:
			PrefsUtil.showToast(this, "优惠码复制成功");
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(codeView.getText().toString().trim());
			break;
		case R.id.ll_getCoupon:
			if (coupon.getWebUrl() != null && !"".equals(coupon.getWebUrl())) {
				Intent mIntent = new Intent(this,WebActivity.class);
				// 设置参数
				Bundle mBundle = new Bundle();
				mBundle.putString("url",coupon.getWebUrl());
				mBundle.putString("type","1");
				mIntent.putExtras(mBundle);
				startActivity(mIntent);
			} else if (coupon.getPackageName() != null && !"".equals(coupon.getPackageName())) {
				PackageInfo info = null;
				try {
					info = getPackageManager().getPackageInfo(coupon.getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				if (info != null) {
					PackageManager localPackageManager = getPackageManager();
					Intent localIntent = localPackageManager
							.getLaunchIntentForPackage(coupon.getPackageName());
					if (localIntent != null) {
						startActivity(localIntent);
					}
				} else {
					final Dialog dialog = new Dialog(this,
							R.style.Dialog_NoTitle);
					View contentView = View.inflate(this,
							R.layout.dialog_coupon, null);
					dialog.setContentView(contentView);
					dialog.show();
					TextView cancel = (TextView) contentView
							.findViewById(R.id.cancel);
					cancel.setOnClickListener(new CancelClickListener(this,
							dialog));
					TextView download = (TextView) contentView
							.findViewById(R.id.download);
					download.setOnClickListener(new DownloadClickListener(this,
							dialog));
				}
			}
			break;
		case R.id.tv_download:
			if (!"".equals(coupon.getDownloadUrl()))
			{
			startDownload();
			}
			break;
		case R.id.ll_user_back:
			closeActivity(this);
			break;

		case R.id.tv_toggle:

			if (expanded) {
				toggleView.setText("展开");
				toggleIcon.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.iv_expand));
				scrollView.setVisibility(View.GONE);
				expanded = false;
			} else {
				toggleView.setText("收起");
				toggleIcon.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.iv_roll));
				scrollView.setVisibility(View.VISIBLE);
				expanded = true;
			}

			break;
		default:
			break;
		}
	}

	final void startDownload() {
		PrefsUtil.showToast(this, coupon.getAppName() + "app已经开始下载，请稍候");
		AppDownloader d = new AppDownloader();
		d.download(coupon.getDownloadUrl(),coupon.getAppName());
	}
}
