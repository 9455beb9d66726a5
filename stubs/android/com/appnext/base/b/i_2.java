// Stand-in for Appnext's settings store (generated name i_2): a singleton backed by the
// SharedPreferences file "appnext_settings".
package com.appnext.base.b;

import android.content.Context;
import android.content.SharedPreferences;

public final class i_2 {

    public static final String FILE = "appnext_settings";

    private static final i_2 INSTANCE = new i_2();

    private SharedPreferences preferences;

    public static i_2 cG() {
        return INSTANCE;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }
}
