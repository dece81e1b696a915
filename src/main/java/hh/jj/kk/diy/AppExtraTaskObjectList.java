/*
 * An ordered list of extra tasks, read-only to callers and serialized as a JSON array of the
 * tasks' objects.
 */
package hh.jj.kk.diy;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.Serializable;
import java.util.ArrayList;

public class AppExtraTaskObjectList implements Serializable {
    private final ArrayList<AppExtraTaskObject> tasks = new ArrayList<AppExtraTaskObject>();

    public int size() {
        return tasks.size();
    }

    public AppExtraTaskObject get(int index) {
        return tasks.get(index);
    }

    JSONArray toJson() throws JSONException {
        JSONArray json = new JSONArray();
        for (AppExtraTaskObject task : tasks) {
            json.put(task.toJson());
        }
        return json;
    }

    void fromJson(JSONArray json) {
        // Parsing replaces the whole content. A null array ends the loop before the first entry,
        // leaving the list empty.
        tasks.clear();
        for (int i = 0; json != null && i < json.length(); i++) {
            AppExtraTaskObject task = new AppExtraTaskObject();
            task.fromJson(json.optJSONObject(i));
            tasks.add(task);
        }
    }
}
