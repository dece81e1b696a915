/*
 * Share target 1, which sends the share to WeChat scene 0, a chat.
 */
package com.ixnetro.llgj;

final class WxShareClickListener extends ShareTargetListener {
	WxShareClickListener(ShareActivity activity, String eventType, String from, String message) {
		super(activity, eventType, from, message, 1);
	}

	@Override
	final void share() {
		sendToWeChat(0);
	}
}
