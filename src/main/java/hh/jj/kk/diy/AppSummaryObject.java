/*
 * Holds one offer's list fields and its extra tasks, and converts them to and from a JSON object
 * whose keys are the snake-case forms of the getters. The package-private toJson and fromJson are
 * what AppDetailObject overrides to add its own fields. toJsonString is the public entry point and
 * absorbs the checked exception. The extra task list is final, so fromJson refills it in place
 * instead of replacing it.
 */
package hh.jj.kk.diy;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * An offer of the offer wall, as the list shows it; its JSON is what the SDK's methods take.
 */
public class AppSummaryObject implements Serializable {
    private int adId;
    private String packageName;
    private int adTaskStatus;
    private int points;
    private String iconUrl;
    private String appName;
    private String appSize;
    private String adSlogan;
    private final AppExtraTaskObjectList extraTaskList = new AppExtraTaskObjectList();

    public int getAdId() {
        return adId;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getAdTaskStatus() {
        return adTaskStatus;
    }

    public int getPoints() {
        return points;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppSize() {
        return appSize;
    }

    public String getAdSlogan() {
        return adSlogan;
    }

    public AppExtraTaskObjectList getExtraTaskList() {
        return extraTaskList;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("ad_id", adId).put("package_name", packageName)
                .put("ad_task_status", adTaskStatus).put("points", points).put("icon_url", iconUrl)
                .put("app_name", appName).put("app_size", appSize).put("ad_slogan", adSlogan)
                .put("extra_tasks", extraTaskList.toJson());
    }

    void fromJson(JSONObject json) {
        adId = json.optInt("ad_id");
        packageName = json.optString("package_name");
        adTaskStatus = json.optInt("ad_task_status");
        points = json.optInt("points");
        iconUrl = json.optString("icon_url");
        appName = json.optString("app_name");
        appSize = json.optString("app_size");
        adSlogan = json.optString("ad_slogan");
        // A missing extra_tasks key empties the existing tasks, because the list's fromJson clears
        // itself first.
        extraTaskList.fromJson(json.optJSONArray("extra_tasks"));
    }

    public String toJsonString() {
        try {
            return toJson().toString();
        } catch (JSONException e) {
            // A serialization failure returns null instead of a string, so callers must check for
            // it.
            return null;
        }
    }
}
