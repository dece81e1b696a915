/*
 * Holds a claimed coupon's detail as the parser fills it; setters follow the answer's field names,
 * and getters use other names. It has no cid, status or balance, so the caller must keep the
 * coupon's id.
 */
package com.ixnetro.llgj.model;

/**
 * Detail of a claimed coupon (my coupons).
 */
public final class AppDetail {

    private String appName;
    private String apkName;
    private String apkUrl;
    private String clickUrl;
    private String detail;
    private String deadline;
    private String directions;
    private String picUrl;
    private String title;
    private String code;
    private String description;

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public final void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public final void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }

    public final void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public final void setDirections(String directions) {
        this.directions = directions;
    }

    public final void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getAppName() {
        return appName;
    }

    /**
     * Returns apkName.
     */
    public final String getPackageName() {
        return apkName;
    }

    /**
     * Returns apkUrl.
     */
    public final String getDownloadUrl() {
        return apkUrl;
    }

    /**
     * Returns clickUrl.
     */
    public final String getWebUrl() {
        return clickUrl;
    }

    /**
     * Returns detail, the long text; getDesc gives the short one.
     */
    public final String getContent() {
        return detail;
    }

    public final String getDeadline() {
        return deadline;
    }

    /**
     * Returns directions.
     */
    public final String getGuide() {
        return directions;
    }

    /**
     * Returns picUrl.
     */
    public final String getIconUrl() {
        return picUrl;
    }

    public final String getTitle() {
        return title;
    }

    public final String getCode() {
        return code;
    }

    public final String getDesc() {
        return description;
    }
}
