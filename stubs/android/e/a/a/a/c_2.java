// Stand-in for the crash-reporting kit runner (Fabric, generated name c_2) as BaseApp calls it
// (not rebuilt): starting the kits does nothing.
package e.a.a.a;

import android.content.Context;

public final class c_2 {

    public static void a(Context context, c.c.a.a_2... kits) {
    }
}
