// Stand-in for ExoPlayer's Util (generated name c.e.b.a.s1.k0).
package c.e.b.a.s1;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class k0 {
    private k0() {
    }

    /** Util.getUserAgent: "<application name>/<version name> (Linux;Android <release>)". */
    public static String a(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
