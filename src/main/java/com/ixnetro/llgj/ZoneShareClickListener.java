/*
 * Share target 5, which sends the plain-text share to the QQ空间 app by its package name.
 */
package com.ixnetro.llgj;

final class ZoneShareClickListener extends ShareTargetListener {
	ZoneShareClickListener(ShareActivity activity, String eventType, String from, String message) {
		super(activity, eventType, from, message, 5);
	}

	@Override
	final void share() {
		sendToApp("com.qzone", "QQ空间");
	}
}
