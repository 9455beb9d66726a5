// Stand-in for Appnext's logger (generated name d_2): init tags the log with the app's package.
package com.appnext.base.b;

import android.content.Context;
import android.util.Log;

public final class d_2 {

    private static String tag = "Appnext";

    public static void init(Context context) {
        tag = "Appnext:" + context.getPackageName();
    }

    public static void log(String message) {
        Log.d(tag, message);
    }
}
