// Stand-in for Appnext's SDK entry point (not rebuilt): initialising does nothing.
package com.appnext.base;

import android.content.Context;

public final class Appnext {

    public static void init(Context context) {
    }
}
