// Stand-in for ExoPlayer's Player (generated name c.e.b.a.q0) and its EventListener (q0.b_2).
package c.e.b.a;

import com.google.android.exoplayer2.source.TrackGroupArray;

public interface q0 {
    /** Player.EventListener. */
    interface b_2 {
        /** onSeekProcessed */
        void a();

        /** onPositionDiscontinuity(reason) */
        void a(int reason);

        /** onPlayerError */
        void a(a0 error);

        /** onTimelineChanged(timeline, reason) */
        void a(b1 timeline, int reason);

        /** onTimelineChanged(timeline, manifest, reason) */
        void a(b1 timeline, Object manifest, int reason);

        /** onPlaybackParametersChanged */
        void a(o0 playbackParameters);

        /** onTracksChanged */
        void a(TrackGroupArray trackGroups, c.e.b.a.p1.g_2 trackSelections);

        /** onLoadingChanged */
        void a(boolean isLoading);

        /** onPlayerStateChanged(playWhenReady, playbackState) */
        void a(boolean playWhenReady, int playbackState);

        /** onRepeatModeChanged */
        void b(int repeatMode);

        /** onShuffleModeEnabledChanged */
        void b(boolean shuffleModeEnabled);

        /** onPlaybackSuppressionReasonChanged */
        void c(int reason);

        /** onIsPlayingChanged */
        void c(boolean isPlaying);
    }
}
