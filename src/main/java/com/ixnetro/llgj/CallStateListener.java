/*
 * Keeps CoreService.callState up to date from phone call events. Idle sets it to 0, while an
 * active call and ringing both set it to 1. ScreenStateReceiver skips its screen-off work while
 * the value is 1, and other states leave it unchanged.
 */
package com.ixnetro.llgj;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/***
 * 电话状态监听类
 *
 */
final class CallStateListener extends PhoneStateListener {

    final CoreService service;

    CallStateListener(CoreService coreService) {
        this.service = coreService;
    }

    public final void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                this.service.callState = 0;
                return;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                this.service.callState = 1;
                return;
            case TelephonyManager.CALL_STATE_RINGING:
                this.service.callState = 1;
                return;
            default:
        }
    }
}
