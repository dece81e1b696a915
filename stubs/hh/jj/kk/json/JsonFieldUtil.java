/*
 * Stand-in for the offer-wall SDK core (hh.jj.kk), which is not available: only the members the
 * app calls. No SDK is loaded, so no offer data ever arrives through it.
 */
package hh.jj.kk.json;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFieldUtil {
    public static void putInt(JSONObject json, String key, int value) throws JSONException {
        json.put(key, value);
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        return json.optInt(key, defaultValue);
    }
}
