// Stand-in for Facebook Audience Network's AudienceNetworkAds (not rebuilt): initialising does
// nothing.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
