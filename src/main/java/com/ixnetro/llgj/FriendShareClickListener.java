/*
 * Share target 2, which sends the share to WeChat scene 1, the moments.
 */
package com.ixnetro.llgj;

final class FriendShareClickListener extends ShareTargetListener {
	FriendShareClickListener(ShareActivity activity, String eventType, String from, String message) {
		super(activity, eventType, from, message, 2);
	}

	@Override
	final void share() {
		sendToWeChat(1);
	}
}
