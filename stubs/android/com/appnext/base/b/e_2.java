// Stand-in for Appnext's config reader (generated name e_2): av parses the "config_data_obj" JSON
// ({"key", "run_type", "interval_type"}) into a config, or gives null for missing or bad JSON.
package com.appnext.base.b;

import com.appnext.base.a.b.c_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class e_2 {

    private static final e_2 INSTANCE = new e_2();

    public static e_2 cz() {
        return INSTANCE;
    }

    public static c_2 av(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            return new c_2(object.getString("key"), object.optString("run_type", null),
                    object.optString("interval_type", null));
        } catch (JSONException e) {
            return null;
        }
    }
}
