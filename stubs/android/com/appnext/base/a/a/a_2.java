// Stand-in for Appnext's local store of operation runs (generated name a_2): g opens it, a keeps
// the time an operation last ran and logs the run.
package com.appnext.base.a.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.appnext.base.b.d_2;

public final class a_2 {

    private static SharedPreferences runs;

    public static void g(Context context) {
        runs = context.getSharedPreferences("appnext_runs", Context.MODE_PRIVATE);
    }

    public static void a(String operation, long time) {
        runs.edit().putLong(operation, time).apply();
        d_2.log("operation " + operation + " ran at " + time);
    }
}
