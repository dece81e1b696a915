/*
 * Handler that passes every message it receives to BaseActivity.handleMessage, on the looper this
 * handler is bound to.
 */
package com.ixnetro.llgj;

import android.os.Handler;
import android.os.Message;

/***
 * 消息处理类
 *
 */
final class BaseActivityHandler extends Handler {
    final BaseActivity activity;

    BaseActivityHandler(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public final void handleMessage(Message message) {
        this.activity.handleMessage(message);
    }
}
