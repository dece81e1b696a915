/*
 * Share target 6, which sends the plain-text share to the QQ app by its package name.
 */
package com.ixnetro.llgj;

final class QqShareClickListener extends ShareTargetListener {
	QqShareClickListener(ShareActivity activity, String eventType, String from, String message) {
		super(activity, eventType, from, message, 6);
	}

	@Override
	final void share() {
		sendToApp("com.tencent.mobileqq", "QQ");
	}
}
