// Stand-in for ExoPlayer's ExoPlayerFactory (generated name c.e.b.a.c0).
package c.e.b.a;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class c0 {
    private c0() {
    }

    /** ExoPlayerFactory.newSimpleInstance(context, trackSelector). */
    public static a1 a(Context context, DefaultTrackSelector trackSelector) {
        return new a1();
    }
}
