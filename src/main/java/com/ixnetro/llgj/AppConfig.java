/*
 * Holds state that screens share at runtime in one object, created on first use: login details,
 * profile data, share texts and URL, the task list, and a few flags and counters. The constructor
 * is private, so callers reach the object only through getInstance. They then read and write
 * fields through plain accessors that store and return values with no checks.
 */
package com.ixnetro.llgj;

import java.util.ArrayList;

import com.ixnetro.llgj.config.ShareConfig;
import com.ixnetro.llgj.model.ActionRecord;
import com.ixnetro.llgj.model.CategoryList;
import com.ixnetro.llgj.model.TaskProgress;

/***
 * 单例，保存应用运行时共享的数据
 *
 */
public final class AppConfig {
    private String nickname;
    private int clickCount;
    private String userName;
    /**
     * Reads as -1 until setStatus is first called; the int fields without an initializer start at
     * 0.
     */
    private int status = -1;
    private String sessionKey;
    private String shareTitle;
    private String password;
    private ActionRecord currentInfo;
    private String avatarUrl;
    /**
     * Starts as ShareConfig.SHARE_CAMPUS_URL until setShareUrl replaces it.
     */
    private String shareUrl = ShareConfig.SHARE_CAMPUS_URL;
    private CategoryList couponSorter;
    private String taskTitle;
    private boolean rewardClaimed;
    private int count;
    private String ruleText;
    private String shareContent;
    /**
     * Starts false; markReady is the only code here that changes it, and nothing here sets it
     * back.
     */
    private boolean ready = false;
    private String phone;
    private String channel;
    private String userId;
    private ArrayList<TaskProgress> taskList;
    /**
     * The one shared object, null until the first getInstance call.
     */
    private static AppConfig instance;

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private AppConfig() {
    }

    /**
     * Builds the object on the first call and returns that same object on every later call, so
     * every caller sees the same field values.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public final void setTaskTitle(String str) {
        this.taskTitle = str;
    }

    public final void setUserName(String str) {
        this.userName = str;
    }

    public final void setPassword(String str) {
        this.password = str;
    }

    public final String getTaskTitle() {
        return this.taskTitle;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getPassword() {
        return this.password;
    }

    /**
     * Sets the ready flag to true each time it is called.
     */
    public final void markReady() {
        this.ready = true;
    }

    public final CategoryList getCouponSorter() {
        return this.couponSorter;
    }

    /**
     * Returns null until setTaskList has been called.
     */
    public final ArrayList<TaskProgress> getTaskList() {
        return this.taskList;
    }

    public final void setCurrentInfo(ActionRecord actionRecord) {
        this.currentInfo = actionRecord;
    }

    public final ActionRecord getCurrentInfo() {
        return this.currentInfo;
    }

    public final void setStatus(int i) {
        this.status = i;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setShareTitle(String str) {
        this.shareTitle = str;
    }

    public final String getShareTitle() {
        return this.shareTitle;
    }

    public final void setShareContent(String str) {
        this.shareContent = str;
    }

    public final String getShareContent() {
        return this.shareContent;
    }

    public final void setRuleText(String str) {
        this.ruleText = str;
    }

    public final String getRuleText() {
        return this.ruleText;
    }

    public final void setCount(int i) {
        this.count = i;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setNickname(String str) {
        this.nickname = str;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final void setAvatarUrl(String str) {
        this.avatarUrl = str;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    public final void setPhone(String str) {
        this.phone = str;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getSessionKey() {
        return this.sessionKey;
    }

    public final void setSessionKey(String str) {
        this.sessionKey = str;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String str) {
        this.userId = str;
    }

    public final void setChannel(String str) {
        this.channel = str;
    }

    public final int getClickCount() {
        return this.clickCount;
    }

    /**
     * Sets the click count back to zero; BannerShareClickListener calls this before it opens the
     * share screen.
     */
    public final void resetClickCount() {
        this.clickCount = 0;
    }

    /**
     * Sets the flag to true; no method here sets it back to false.
     */
    public final void markRewardClaimed() {
        this.rewardClaimed = true;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show through
     * getTaskList.
     */
    public final void setTaskList(ArrayList<TaskProgress> arrayList) {
        this.taskList = arrayList;
    }

    public final String getShareUrl() {
        return this.shareUrl;
    }

    public final void setShareUrl(String str) {
        this.shareUrl = str;
    }
}
