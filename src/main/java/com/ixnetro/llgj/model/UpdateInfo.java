/*
 * Holds the update check answer that SettingHandler passes to UpdateManager. The setters fill the
 * raw server fields and the getters return them under shorter names: getUrl gives downloadUrl and
 * getContent gives whatNews, which the update dialog shows as its body.
 */
package com.ixnetro.llgj.model;

/**
 * The update check answer: status 0 and app_recommend_update 1 make a valid update,
 * update_is_force 1 a forced one.
 */
public final class UpdateInfo extends BaseModel {

    private int status;
    private int appRecommendUpdate;
    private String downloadUrl;
    private String version;
    private int updateIsForce;
    private String whatNews;
    private String utime;

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setAppRecommendUpdate(int appRecommendUpdate) {
        this.appRecommendUpdate = appRecommendUpdate;
    }

    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final void setUpdateIsForce(int updateIsForce) {
        this.updateIsForce = updateIsForce;
    }

    public final void setWhatNews(String whatNews) {
        this.whatNews = whatNews;
    }

    public final void setUtime(String utime) {
        this.utime = utime;
    }

    /**
     * Overrides BaseModel's status getter, so code that reads the status of a BaseModel gets this
     * answer's own status field.
     */
    @Override
    public final int getStatus() {
        return status;
    }

    public final int getValid() {
        return appRecommendUpdate;
    }

    public final int getForce() {
        return appRecommendUpdate;
    }

    public final int getType() {
        return updateIsForce;
    }

    public final String getUrl() {
        return downloadUrl;
    }

    /**
     * The version string is shown after a v in the update dialog title.
     */
    public final String getVersion() {
        return version;
    }

    public final String getContent() {
        return whatNews;
    }
}
