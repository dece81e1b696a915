/*
 * Adds four detail fields to the summary and round-trips them through JSON, on top of the keys the
 * superclass writes. The copy constructor serializes the summary and reads that JSON back. Because
 * optString gives "" for the absent detail keys, the text fields start empty and the screenshot
 * array starts with length 0.
 */
package hh.jj.kk.diy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An offer with its detail: task steps, version, description and screenshots.
 */
public class AppDetailObject extends AppSummaryObject {
    private String taskSteps;
    private String versionName;
    private String description;
    private String[] screenShotUrls = new String[0];

    public AppDetailObject() {
    }

    public AppDetailObject(AppSummaryObject summary) {
        try {
            // A JSONException from the summary's toJson is rethrown unchecked, so this constructor
            // declares no checked exception.
            fromJson(summary.toJson());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getTaskSteps() {
        return taskSteps;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Always the same array, so that callers may compare its urls by reference.
     */
    public String[] getScreenShotUrls() {
        return screenShotUrls;
    }

    @Override
    JSONObject toJson() throws JSONException {
        JSONArray shots = new JSONArray();
        for (String url : screenShotUrls) {
            shots.put(url);
        }
        return super.toJson().put("task_steps", taskSteps).put("version_name", versionName)
                .put("description", description).put("screenshots", shots);
    }

    @Override
    void fromJson(JSONObject json) {
        super.fromJson(json);
        taskSteps = json.optString("task_steps");
        versionName = json.optString("version_name");
        description = json.optString("description");
        JSONArray shots = json.optJSONArray("screenshots");
        // A missing screenshots key gives an empty array, never null.
        screenShotUrls = new String[shots == null ? 0 : shots.length()];
        for (int i = 0; i < screenShotUrls.length; i++) {
            screenShotUrls[i] = shots.optString(i);
        }
    }

    public void fromJsonString(String json) {
        try {
            fromJson(new JSONObject(json));
        } catch (JSONException e) {
            // new JSONObject throws before fromJson runs, so on unparsable text only the
            // screenshots are reset and every other field keeps its old value.
            screenShotUrls = new String[0];
        }
    }
}
