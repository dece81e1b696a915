/*
 * Holds one coupon's detail as the parser fills it. Setters follow the answer's field names, while
 * getters use other names, so a field is often read by a name unlike the one that set it. Only st
 * can change after filling, through setStatus.
 */
package com.ixnetro.llgj.model;

/**
 * Detail of a coupon of the coupon list; balance is the number of codes left.
 */
public final class AdDetail {

    private String title;
    private String description;
    private String picUrl;
    private String button;
    private int cid;
    private String st;
    private String deadline;
    private String detail;
    private String clickUrl;
    private String appName;
    private String apkUrl;
    private String apkName;
    private String code;
    private String directions;
    private int balance;

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public final void setButton(String button) {
        this.button = button;
    }

    public final void setCid(int cid) {
        this.cid = cid;
    }

    public final void setSt(String st) {
        this.st = st;
    }

    public final void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }

    public final void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public final void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setDirections(String directions) {
        this.directions = directions;
    }

    public final void setBalance(int balance) {
        this.balance = balance;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Returns description.
     */
    public final String getDesc() {
        return description;
    }

    /**
     * Returns picUrl.
     */
    public final String getIconUrl() {
        return picUrl;
    }

    public final String getButtonText() {
        return button;
    }

    /**
     * Returns cid, the id the coupon list and managers use.
     */
    public final int getId() {
        return cid;
    }

    /**
     * Reads st, which setSt and setStatus both write.
     */
    public final String getStatus() {
        return st;
    }

    public final String getDeadline() {
        return deadline;
    }

    /**
     * Returns detail, the long text; getDesc gives the short one.
     */
    public final String getContent() {
        return detail;
    }

    /**
     * Returns clickUrl.
     */
    public final String getUrl() {
        return clickUrl;
    }

    public final String getAppName() {
        return appName;
    }

    /**
     * Returns apkUrl.
     */
    public final String getDownloadUrl() {
        return apkUrl;
    }

    /**
     * Returns apkName.
     */
    public final String getPackageName() {
        return apkName;
    }

    /**
     * Returns code.
     */
    public final String getCouponCode() {
        return code;
    }

    public final String getDirections() {
        return directions;
    }

    /**
     * Returns balance, the count of codes left, not a kind of coupon.
     */
    public final int getType() {
        return balance;
    }

    public final void setStatus(String st) {
        this.st = st;
    }
}
