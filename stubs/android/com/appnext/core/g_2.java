// Stand-in for Appnext's error logger (generated name g_2): c logs the error.
package com.appnext.core;

import android.util.Log;

public final class g_2 {

    public static void c(Throwable t) {
        Log.e("Appnext", "operation failed", t);
    }
}
