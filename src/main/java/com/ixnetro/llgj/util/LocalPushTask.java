/*
 * Runs once for each pushed message. It builds an intent for NotificationReceiver that carries the
 * PushMessage under the extra PushMessageBean, then passes NotificationHelper the task id, the
 * title twice and the content.
 */
package com.ixnetro.llgj.util;

import android.content.Context;
import android.content.Intent;

import com.ixnetro.llgj.MyApplication;
import com.ixnetro.llgj.NotificationReceiver;
import com.ixnetro.llgj.model.PushMessage;

/**
 * Shows a pushed message as a notification; tapping it hands the message to NotificationReceiver.
 */
final class LocalPushTask implements Runnable {
    private final PushMessage message;

    LocalPushTask(PushMessage message) {
        this.message = message;
    }

    @Override
    public final void run() {
        // Uses the application context, so the task does not depend on any activity still being
        // alive.
        Context context = MyApplication.getInstance();
        Intent intent = new Intent(context, NotificationReceiver.class);
        // The message travels inside the intent, so PushMessage has to be Parcelable or
        // Serializable.
        intent.putExtra("PushMessageBean", message);
        NotificationHelper.show(context, message.getTaskId(), message.getTitle(),
                message.getTitle(), message.getContent(), intent);
    }
}
