/*
 * Share target 4, which sends the plain-text share to the Weibo app by its package name.
 */
package com.ixnetro.llgj;

final class WeiboShareClickListener extends ShareTargetListener {
	WeiboShareClickListener(ShareActivity activity, String eventType, String from, String message) {
		super(activity, eventType, from, message, 4);
	}

	@Override
	final void share() {
		sendToApp("com.sina.weibo", "微博");
	}
}
