// Stand-in for ExoPlayer's Player and its EventListener.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int REPEAT_MODE_ALL = 2;

    /**
     * Unlike ExoPlayer, where every listener method has an empty default, each method here without
     * a body must be implemented.
     */
    interface EventListener {
        void onSeekProcessed();

        default void onPositionDiscontinuity(int reason) {
        }

        void onPlayerError(ExoPlaybackException error);

        /** Hands on to the three-argument form. */
        default void onTimelineChanged(Timeline timeline, int reason) {
            onTimelineChanged(timeline, null, reason);
        }

        void onTimelineChanged(Timeline timeline, Object manifest, int reason);

        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onLoadingChanged(boolean isLoading);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onRepeatModeChanged(int repeatMode);

        void onShuffleModeEnabledChanged(boolean shuffleModeEnabled);

        void onPlaybackSuppressionReasonChanged(int reason);

        default void onIsPlayingChanged(boolean isPlaying) {
        }
    }
}
