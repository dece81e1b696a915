/*
 * Each subclass fixes a target number and implements share with one of the send helpers. onClick
 * first records an ActionRecord carrying that target in AppConfig and then calls share. The
 * helpers read shareTitle, shareContent and shareUrl from the ShareActivity at the moment of the
 * click, so they send whatever the activity holds then.
 */
package com.ixnetro.llgj;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ixnetro.llgj.model.ActionRecord;
import com.ixnetro.llgj.util.ParamParser;
import com.ixnetro.llgj.util.ToastHelper;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * A target of the share sheet: notes the share for its report, then sends the sheet's title, text
 * and link to WeChat or to another app.
 */
abstract class ShareTargetListener implements View.OnClickListener {
	static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
	final ShareActivity activity;
	private final String eventType;
	private final String from;
	private final String message;
	private final int target;

	ShareTargetListener(ShareActivity activity, String eventType, String from, String message, int target) {
		this.activity = activity;
		this.eventType = eventType;
		this.from = from;
		this.message = message;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		AppConfig.getInstance().setCurrentInfo(
				new ActionRecord("share", String.valueOf(target), "ShareActivity", from, eventType, target, message));
		share();
	}

	abstract void share();

	/**
	 * The text given to other apps and to SMS is the content and the link joined by a space;
	 * content A and link B give "A B".
	 */
	final String text() {
		return activity.shareContent + " " + activity.shareUrl;
	}

	/**
	 * scene 0: a chat, 1: the moments.
	 */
	final void sendToWeChat(int scene) {
		IWXAPI api = WXAPIFactory.createWXAPI(activity, WECHAT_APP_ID, true);
		api.registerApp(WECHAT_APP_ID);
		// The new instance is stored before sending, replacing the one from any earlier share.
		WxApiHolder.wxApi = api;
		BaseReq req = new BaseReq();
		req.title = activity.shareTitle;
		req.description = activity.shareContent;
		req.url = activity.shareUrl;
		req.scene = scene;
		api.sendReq(req);
	}

	final void sendToApp(String packageName, String appName) {
		// When the package is not installed, a short toast names the app and nothing is sent.
		if (!ParamParser.isAppInstalled(activity, packageName)) {
			ToastHelper.show(activity, "您还没有安装" + appName, Toast.LENGTH_SHORT);
			return;
		}
		activity.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, text()).setPackage(packageName));
	}

	final void sendSms() {
		// smsto: carries no number, so the user picks the recipient; the text goes in the sms_body
		// extra.
		activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text()));
	}
}
