/*
 * Receives screen broadcasts for CoreService. On screen off, and only while callState is not 1, it
 * checks a permission through PrefsUtil. It then parses a time stamp from the stored bin
 * parameters and one stored under time_stamp. Any exception from that parsing is printed and
 * swallowed.
 */
package com.ixnetro.llgj;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixnetro.llgj.util.ParamParser;
import com.ixnetro.llgj.util.PrefsUtil;

/***
 * 监听手机屏幕状态广播
 *
 */
final class ScreenStateReceiver extends BroadcastReceiver {

    final CoreService service;

    ScreenStateReceiver(CoreService coreService) {
        this.service = coreService;
    }

    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("android.intent.action.SCREEN_OFF")) {
            // Value 1 is set by CallStateListener during an active or ringing call.
            if (this.service.callState != 1) {
                PrefsUtil.checkPermission(this.service, "android.permission.DISABLE_KEYGUARD");
                try {
                    String recBin = PrefsUtil.getString(context, "bin");
                    // A null or empty bin preference skips this parse. Otherwise its time_stamp
                    // parameter must be a valid long, or the catch below takes over.
                    if (!(recBin == null || recBin.equals(""))) {
                        // 获取返回参数时间戳
                        Long.parseLong(ParamParser.parse(recBin).get("time_stamp"));
                    }
                    // The stored time_stamp defaults to "0", which skips this step; any other
                    // value is parsed as a long and subtracted from System.currentTimeMillis.
                    if (!PrefsUtil.getString(this.service, "time_stamp", "0").equals("0")) {
                        long serviceTime = System.currentTimeMillis() - Long.parseLong(PrefsUtil.getString(this.service, "time_stamp", "0"));
                    }
                } catch (Exception e) {
                    // Catching Exception also covers NumberFormatException from either parse, so a
                    // bad value never escapes onReceive.
                    e.printStackTrace();
                }
            }
        } else if (!action.equals("android.intent.action.SCREEN_ON")) {
            action.equals("android.intent.action.USER_PRESENT");
        }
    }
}
