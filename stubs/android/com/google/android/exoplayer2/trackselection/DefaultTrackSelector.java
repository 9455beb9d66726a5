// Stand-in for ExoPlayer's com.google.android.exoplayer2.trackselection.DefaultTrackSelector.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    public DefaultTrackSelector(c.e.b.a.p1.a_2.d_2 trackSelectionFactory) {
    }
}
