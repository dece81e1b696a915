/*
 * Share target 3, which opens an SMS draft holding the share text.
 */
package com.ixnetro.llgj;

final class SmsShareClickListener extends ShareTargetListener {
	SmsShareClickListener(ShareActivity activity, String eventType, String from, String message) {
		super(activity, eventType, from, message, 3);
	}

	@Override
	final void share() {
		sendSms();
	}
}
