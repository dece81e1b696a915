/*
 * Holds the one process-wide instance, set in onCreate, and the user, login type and LockConfig
 * that screens and callbacks read through it. setUserInfo also stores the credentials as a query
 * string under the bin preference, which other code parses back with ParamParser. It copies the
 * same credentials into AppConfig as well.
 */
package com.ixnetro.llgj;

import android.app.Application;

import com.ixnetro.llgj.model.LockConfig;
import com.ixnetro.llgj.model.UserInfo;
import com.ixnetro.llgj.util.NetworkHelper;
import com.ixnetro.llgj.util.ParamParser;
import com.ixnetro.llgj.util.PrefsUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app state the screens share: the logged-in user, the login type (1 once logged in) and the
 * share configuration.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    public UserInfo userInfo;
    private int loginType;
    /**
     * Starts as an empty LockConfig, so getLockConfig returns an object even when the share
     * configuration never loads.
     */
    private LockConfig lockConfig = new LockConfig();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        NetworkHelper.getInstance();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Keeps the user, and in the bin preference and AppConfig the uid, phone, password (and time
     * stamp) that the requests send.
     */
    public void setUserInfo(UserInfo user) {
        userInfo = user;
        // A LinkedHashMap keeps the keys in the order they are put: uid, user_name, password,
        // time_stamp.
        Map<String, String> bin = new LinkedHashMap<String, String>();
        bin.put("uid", user.getUid() + "");
        bin.put("user_name", user.getPhone());
        bin.put("password", user.getPassword());
        bin.put("time_stamp", user.getTimeStamp() + "");
        PrefsUtil.putString(this, "bin", ParamParser.toQueryString(bin));
        // AppConfig receives the same uid, phone and password, but not the time stamp.
        AppConfig.getInstance().setUserId(user.getUid() + "");
        AppConfig.getInstance().setUserName(user.getPhone());
        AppConfig.getInstance().setPassword(user.getPassword());
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * 0 when no network is connected.
     */
    public int getNetworkType() {
        return NetworkHelper.isNetworkAvailable() ? 1 : 0;
    }

    public LockConfig getLockConfig() {
        return lockConfig;
    }

    public void setLockConfig(LockConfig lockConfig) {
        this.lockConfig = lockConfig;
    }
}
