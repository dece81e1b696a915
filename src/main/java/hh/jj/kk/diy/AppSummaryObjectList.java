/*
 * Replaces its offers with those parsed from a JSON array string, keeping array order.
 */
package hh.jj.kk.diy;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The offer list the SDK answers, as a JSON array of offers.
 */
public class AppSummaryObjectList {
    private final ArrayList<AppSummaryObject> ads = new ArrayList<AppSummaryObject>();

    public int size() {
        return ads.size();
    }

    public AppSummaryObject get(int index) {
        return ads.get(index);
    }

    public void fromJsonString(String json) {
        ads.clear();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                AppSummaryObject ad = new AppSummaryObject();
                ad.fromJson(array.getJSONObject(i));
                ads.add(ad);
            }
        } catch (JSONException e) {
            // One malformed entry throws away the whole list, so a partial parse is never visible
            // and the result is empty.
            ads.clear();
        }
    }
}
