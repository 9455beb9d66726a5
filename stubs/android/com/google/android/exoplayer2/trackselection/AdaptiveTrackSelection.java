// Stand-in for ExoPlayer's AdaptiveTrackSelection.Factory.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class AdaptiveTrackSelection {
    public static class Factory {
        /**
         * The bandwidth meter is ignored; ExoPlayer's factory uses it to adapt track choice.
         */
        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
