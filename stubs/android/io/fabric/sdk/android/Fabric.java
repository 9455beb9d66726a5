// Stand-in for the crash-reporting kit runner (Fabric) as BaseApp calls it (not rebuilt): starting
// the kits does nothing.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public final class Fabric {

    public static void with(Context context, Crashlytics... kits) {
    }
}
