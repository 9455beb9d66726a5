// Stand-in for Appnext's limit-ad-tracking check (generated name k): p reads the
// "limit_ad_tracking" setting of the settings store.
package com.appnext.base.b;

import android.content.Context;

public final class k {

    public static boolean p(Context context) {
        return context.getSharedPreferences(i_2.FILE, Context.MODE_PRIVATE)
                .getBoolean("limit_ad_tracking", false);
    }
}
