/*
 * Shows one of two share dialogs, picked by the click count read from the AppConfig singleton. A
 * count of 0 builds the invite screen with share buttons, and 1 builds a QR-only screen; any other
 * value sets no layout. Share title, text and URL come from the intent extras, and any that are
 * empty fall back to AppConfig values. Each share button gets its own listener carrying the event
 * type, source and message, while closing goes through controlClick.
 */
package com.ixnetro.llgj;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetro.llgj.model.LockConfig;
import com.ixnetro.llgj.util.ParamParser;
import com.ixnetro.llgj.util.PrefsUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 分享界面
 */
public class ShareActivity extends BaseActivity {
	private LockConfig lockConfig;
	String shareContent, shareUrl, onlinePic, shareTitle;
	String channel = "";
	Activity activity;
	boolean isKuaiyaInstalled = false;
	/**
	 * Copied once from AppConfig in initViews and used only to choose the layout.
	 */
	private int clickCount;
	private MyApplication application;
	private AppConfig appConfig;

	/**
	 * setContentView is called inside each branch, so every findViewById must stay in the branch
	 * whose layout holds that id.
	 */
	@Override
	public final void initViews() {
		application = (MyApplication) getApplication();
		lockConfig = application.getLockConfig();
		appConfig = AppConfig.getInstance();
		activity = this;
		clickCount = appConfig.getClickCount();
		channel = ParamParser.getChannel(this) + "";
		isKuaiyaInstalled = ParamParser.isAppInstalled(this, "com.dewmobile.kuaiya");
		if (clickCount == 0) {
			setContentView(R.layout.dialog_inivate_new);
			Bundle b = getIntent().getExtras();
			String eventType = "", from = "", message = "";
			// Concatenating with "" turns a missing key into the text "null", so eventType, from
			// and message are never null; onlinePic is instead mapped to an empty string.
			if (b != null) {
				message = b.getString("message") + "";
				eventType = b.getString("eventType") + "";
				from = b.getString("from") + "";
				onlinePic = b.getString("online_pic");
				onlinePic = onlinePic == null ? "" : onlinePic;
				shareContent = b.getString("shareContent");
				shareUrl = b.getString("shareUrl");
				shareTitle = b.getString("shareTitle");
			}
			// TextUtils.isEmpty treats null and "" alike, so an extra sent as an empty string also
			// falls back to the AppConfig value.
			shareTitle = TextUtils.isEmpty(shareTitle) ? appConfig.getShareTitle() : shareTitle;
			shareContent = TextUtils.isEmpty(shareContent) ? appConfig.getShareContent() : shareContent;
			shareUrl = TextUtils.isEmpty(shareUrl) ? appConfig.getShareUrl() : shareUrl;
			shareUrl = shareUrl.replaceAll(" ", "");
			RelativeLayout rlClose = (RelativeLayout) findViewById(R.id.rl_close);
			rlClose.setOnClickListener(this);

			ImageView llQr = (ImageView) findViewById(R.id.ll_qr);
			// The QR encodes the user's invite code when one is available and a constant string
			// otherwise; the QR-only branch repeats the same three-way choice.
			if (application.getLoginType() == 1) {
				llQr.setBackgroundDrawable(new BitmapDrawable(PrefsUtil.createQrCode(this, application.getUserInfo().getInviteCode() + "")));
			} else if (application.getUserInfo() != null) {
				llQr.setBackgroundDrawable(new BitmapDrawable(PrefsUtil.createQrCode(this, application.getUserInfo().getInviteCode() + "")));
			} else {
				llQr.setBackgroundDrawable(new BitmapDrawable(PrefsUtil.createQrCode(this, "88888888")));
			}
			TextView tvInviteId = (TextView) findViewById(R.id.tv_inviteId);
			if (application.getUserInfo() != null) {
				tvInviteId.setText(application.getUserInfo().getInviteCode() + "");
			}
			TextView tvInivateTitle = (TextView) findViewById(R.id.tv_inivate_title);
			if (lockConfig != null) {
				// getInviteReward must hold a plain decimal integer, since Integer.parseInt throws
				// on anything else; "50" gives a title ending in 50MB.
				tvInivateTitle.setText("每成功邀请一位好友加入流量助手，即得" + Integer.parseInt(lockConfig.getInviteReward()) + "MB");
			}
			ImageView ivFriend = (ImageView) findViewById(R.id.iv_friend);
			ivFriend.setOnTouchListener(PrefsUtil.createTouchListener(activity));
			ivFriend.setOnClickListener(new FriendShareClickListener(this, eventType, from, message));
			ImageView ivWx = (ImageView) findViewById(R.id.iv_wx);
			ivWx.setOnTouchListener(PrefsUtil.createTouchListener(activity));
			ivWx.setOnClickListener(new WxShareClickListener(this, eventType, from, message));

			ImageView ivSms = (ImageView) findViewById(R.id.iv_sms);
			ivSms.setOnTouchListener(PrefsUtil.createTouchListener(activity));
			ivSms.setOnClickListener(new SmsShareClickListener(this, eventType, from, message));

			ImageView ivWeibo = (ImageView) findViewById(R.id.iv_weibo);
			// On the kuaiya channel without that app installed, the Weibo slot gets the kuaiya
			// drawable and a new label further down, but it keeps the Weibo listener.
			if (channel.equals("kuaiya") && !isKuaiyaInstalled) {
				// setBackground is used only above API 16; older devices take
				// setBackgroundDrawable.
				if (Build.VERSION.SDK_INT > 16) {
					ivWeibo.setBackground(getResources().getDrawable(R.drawable.share_kuaiya));
				} else {
					ivWeibo.setBackgroundDrawable(getResources().getDrawable(R.drawable.share_kuaiya));
				}
			}
			ivWeibo.setOnTouchListener(PrefsUtil.createTouchListener(activity));
			ivWeibo.setOnClickListener(new WeiboShareClickListener(this, eventType, from, message));

			ImageView ivZone = (ImageView) findViewById(R.id.iv_zone);
			ivZone.setOnTouchListener(PrefsUtil.createTouchListener(activity));
			ivZone.setOnClickListener(new ZoneShareClickListener(this, eventType, from, message));
			ImageView ivQq = (ImageView) findViewById(R.id.iv_qq);
			ivQq.setOnTouchListener(PrefsUtil.createTouchListener(activity));
			ivQq.setOnClickListener(new QqShareClickListener(this, eventType, from, message));
			RelativeLayout llContainer = (RelativeLayout) findViewById(R.id.rl_container);
			llContainer.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.in_from_down));
			// controlClick has no case for rl_container, so taps on the card are consumed without
			// closing. Taps on the surrounding rl_parentContainer close the screen.
			llContainer.setOnClickListener(this);
			RelativeLayout rlParentContainer = (RelativeLayout) findViewById(R.id.rl_parentContainer);
			rlParentContainer.setOnClickListener(this);
			if (channel.equals("kuaiya") && !isKuaiyaInstalled) {
				tvWeibo = (TextView) findViewById(R.id.tv_weibo);
				tvWeibo.setText("快牙");
			}
		} else if (clickCount == 1) {
			setContentView(R.layout.dialog_qr);
			LinearLayout llDialogQr = (LinearLayout) findViewById(R.id.ll_dialog_qr);
			if (application.getLoginType() == 1) {
				llDialogQr.setBackgroundDrawable(new BitmapDrawable(PrefsUtil.createQrCode(this, application.getUserInfo().getInviteCode() + "")));
			} else if (application.getUserInfo() != null) {
				llDialogQr.setBackgroundDrawable(new BitmapDrawable(PrefsUtil.createQrCode(this, application.getUserInfo().getInviteCode() + "")));
			} else {
				llDialogQr.setBackgroundDrawable(new BitmapDrawable(PrefsUtil.createQrCode(this, "88888888")));
			}
			((RelativeLayout) findViewById(R.id.rl_qrcontainer)).setOnClickListener(this);
			((ImageView) findViewById(R.id.iv_close)).setOnClickListener(this);
			((RelativeLayout) findViewById(R.id.rl_qr_container)).setOnClickListener(this);
		}
	}

	@Override
	public final void handleMessage(Message msg) {
	}

	@Override
	public void controlClick(View view) {
		switch (view.getId()) {
		case R.id.rl_qrcontainer:
			closeActivity(activity);
			break;
		case R.id.rl_parentContainer:
			closeActivity(activity);
			break;
		case R.id.rl_close:
			closeActivity(activity);
			break;
		case R.id.iv_close:
			closeActivity(activity);
			break;
		default:
			break;
		}
	}

	/**
	 * Writes 1 through AppConfig.setCount without needing an instance of this activity.
	 */
	public static void resetShareCount() {
		AppConfig.getInstance().setCount(1);
	}

	/**
	 * Assigned only in the invite branch on the kuaiya channel; otherwise it stays null.
	 */
	private TextView tvWeibo;

	/**
	 * Ends the analytics page before pausing the session, the reverse of the order in onResume, so
	 * each visit is recorded as a matched pair.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ShareActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ShareActivity");
		MobclickAgent.onResume(this);
	}
}
