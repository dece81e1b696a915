/*
 * Handler tied to the share-entry activity; ShareCallback posts a delayed message here, and
 * handleMessage receives it without acting on it.
 */
package com.ixnetro.llgj.wxapi;

import android.os.Handler;
import android.os.Message;

final class EntryHandler extends Handler {

    final WXEntryActivity activity;

    EntryHandler(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
    }
}
