/*
 * A claimed coupon as its row shows it: cid identifies it for the detail screen, and its int
 * status is separate from the text st of the other coupon models.
 */
package com.ixnetro.llgj.model;

/**
 * A coupon the user has claimed (my coupons).
 */
public final class Coupon {

    private String deadline;
    private String description;
    private int cid;
    private String picUrl;
    private String title;
    private int status;

    public final void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setCid(int cid) {
        this.cid = cid;
    }

    public final void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getCid() {
        return cid;
    }

    public final String getTitle() {
        return title;
    }

    public final String getContent() {
        return description;
    }

    public final String getExpireDate() {
        return deadline;
    }

    /**
     * Reads the same deadline as getExpireDate; both names serve one field.
     */
    public final String getEndDate() {
        return getExpireDate();
    }

    /**
     * Nothing else writes status, so it stays 0 until this is called.
     */
    public final void setStatus(int status) {
        this.status = status;
    }

    public final String getImageUrl() {
        return picUrl;
    }

    public final int getStatus() {
        return status;
    }
}
