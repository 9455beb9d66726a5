// Stand-in for ExoPlayer's ExtractorMediaSource (generated name c.e.b.a.n1.r); the plain player
// reads nothing from it.
package c.e.b.a.n1;

import android.net.Uri;
import android.os.Handler;

public class r {
    public r(Uri uri, c.e.b.a.r1.s dataSourceFactory, c.e.b.a.i1.e_2 extractorsFactory, Handler eventHandler, Object eventListener) {
    }
}
