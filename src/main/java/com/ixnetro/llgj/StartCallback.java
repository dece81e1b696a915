/*
 * Used twice, in order. The login answer (login true) stores a user whose status is 0 and sets
 * login type 1, then always moves on to loadShareConfig. The config answer (login false) keeps a
 * LockConfig only when it has a share url. Errors take the same next step as successes, so one
 * failed request does not stall the start.
 */
package com.ixnetro.llgj;

import android.content.Intent;

import com.ixnetro.llgj.api.ResultCallback;
import com.ixnetro.llgj.model.ErrorInfo;
import com.ixnetro.llgj.model.LockConfig;
import com.ixnetro.llgj.model.UserInfo;
import com.ixnetro.llgj.user.LoginActivity;

/**
 * The answers MainActivity waits for at start: the stored login, then the share configuration;
 * then the tabs show, or, with no user logged in, the login screen in MainActivity's place.
 */
final class StartCallback implements ResultCallback {
    private final MainActivity activity;
    private final boolean login;

    StartCallback(MainActivity activity, boolean login) {
        this.activity = activity;
        this.login = login;
    }

    @Override
    public final void onSuccess(Object result) {
        MyApplication app = (MyApplication) activity.getApplication();
        if (login && ((UserInfo) result).getStatus() == 0) {
            app.setUserInfo((UserInfo) result);
            app.setLoginType(1);
        } else if (!login && ((LockConfig) result).getShareUrl() != null) {
            app.setLockConfig((LockConfig) result);
        }
        next();
    }

    @Override
    public final void onError(ErrorInfo info) {
        next();
    }

    private void next() {
        if (login) {
            activity.loadShareConfig();
        } else if (((MyApplication) activity.getApplication()).getUserInfo() != null) {
            activity.showTabs();
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
        }
    }
}
