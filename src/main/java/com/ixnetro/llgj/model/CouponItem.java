/*
 * List entry read through data.CouponManager and replaced by id in manager.CouponManager, so cid
 * must be unique among the held coupons.
 */
package com.ixnetro.llgj.model;

/**
 * A coupon of the coupon list. st is "0" claimable, "1" claimed, "2" all gone; a coupon with a
 * click url counts the codes handed out, the others count the codes left.
 */
public final class CouponItem {

    private String title;
    private String description;
    private String picUrl;
    private String button;
    private int num;
    private int cid;
    private String st;
    private String clickUrl;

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

    public final void setNum(int num) {
        this.num = num;
    }

    public final void setCid(int cid) {
        this.cid = cid;
    }

    public final void setSt(String st) {
        this.st = st;
    }

    public final void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    /**
     * Returns cid, the key manager.CouponManager matches on.
     */
    public final int getId() {
        return cid;
    }

    /**
     * Returns title.
     */
    public final String getName() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public final String getIconUrl() {
        return picUrl;
    }

    public final String getButtonText() {
        return button;
    }

    public final int getCount() {
        return num;
    }

    public final String getStatus() {
        return st;
    }

    /**
     * Returns clickUrl, whose presence decides how num is read.
     */
    public final String getCode() {
        return clickUrl;
    }

    /**
     * setNum and setCount both write num, as setSt and setStatus both write st, so either name may
     * be used.
     */
    public final void setCount(int num) {
        this.num = num;
    }

    public final void setStatus(String st) {
        this.st = st;
    }
}
