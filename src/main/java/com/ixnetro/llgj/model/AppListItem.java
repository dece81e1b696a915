/*
 * One banner's image url, click url, id and action texts, filled by setters and read back
 * unchanged, except that prepare trims the two urls in place.
 */
package com.ixnetro.llgj.model;

public final class AppListItem {

    private String bannerUrl;
    private String clickUrl;
    private int id;
    private String protocol;
    private String action;
    private String actionId;
    private String name;

    public final void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public final void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getBannerUrl() {
        return bannerUrl;
    }

    public final String getClickUrl() {
        return clickUrl;
    }

    public final int getId() {
        return id;
    }

    public final String getProtocol() {
        return protocol;
    }

    public final String getAction() {
        return action;
    }

    public final String getActionId() {
        return actionId;
    }

    public final String getName() {
        return name;
    }

    /**
     * Trims the urls read from the server or the cache.
     */
    public final void prepare() {
        // Both urls must be set before this runs, since trimming a null throws
        // NullPointerException; running it twice changes nothing more.
        bannerUrl = bannerUrl.trim();
        clickUrl = clickUrl.trim();
    }
}
