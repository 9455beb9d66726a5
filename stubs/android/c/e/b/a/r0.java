// Stand-in for the default-method bodies of ExoPlayer's Player.EventListener (generated name
// c.e.b.a.r0), which listeners call from their overrides.
package c.e.b.a;

public final class r0 {
    private r0() {
    }

    /** Default onPositionDiscontinuity: nothing. */
    public static void a(q0.b_2 listener, int reason) {
    }

    /** Default onTimelineChanged(timeline, reason): hands on to the three-argument form. */
    public static void a(q0.b_2 listener, b1 timeline, int reason) {
        listener.a(timeline, null, reason);
    }

    /** Default onIsPlayingChanged: nothing. */
    public static void a(q0.b_2 listener, boolean isPlaying) {
    }
}
