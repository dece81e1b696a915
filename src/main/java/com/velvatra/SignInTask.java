/*
 * A TimerTask that, when its timer fires, sends a sign-in for the activity's detail offer through
 * DiyOfferWallManager. It also acts as the SignInInterface that receives the outcome, toasting
 * either success or the failure code.
 */
package com.velvatra;

import android.content.Context;
import android.widget.Toast;

import hh.jj.kk.diy.DiyOfferWallManager;
import hh.jj.kk.diy.SignInInterface;

import java.util.TimerTask;

/**
 * Signs in to the offer once its app has run for a while, and shows the result.
 */
final class SignInTask extends TimerTask implements SignInInterface {
    private final DiyOfferAdDetailActivity activity;

    SignInTask(DiyOfferAdDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DiyOfferWallManager.getInstance(activity).sendSignInActionType(activity.detail, this);
    }

    @Override
    public void onSignInSuccessed(Context context) {
        Toast.makeText(context, "签到成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSignInFailed(Context context, int code, int subCode) {
        // The toast shows code but not subCode.
        Toast.makeText(context, "签到失败（" + code + "）", Toast.LENGTH_SHORT).show();
    }
}
