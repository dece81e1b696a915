/*
 * One extra task of an offer. It holds status, points and ad text, and reads or writes them under
 * the keys status, points and ad_text.
 */
package hh.jj.kk.diy;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * An extra task of an offer: status 0 or 1 still pays its points, 1 is doable now.
 */
public class AppExtraTaskObject implements Serializable {
    private int status;
    private int points;
    private String adText;

    public int getStatus() {
        return status;
    }

    public int getPoints() {
        return points;
    }

    public String getAdText() {
        return adText;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("status", status).put("points", points).put("ad_text", adText);
    }

    /**
     * An absent key becomes 0 or the empty string, as optInt and optString return.
     */
    void fromJson(JSONObject json) {
        status = json.optInt("status");
        points = json.optInt("points");
        adText = json.optString("ad_text");
    }
}
