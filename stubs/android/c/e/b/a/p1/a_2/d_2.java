// Stand-in for ExoPlayer's AdaptiveTrackSelection.Factory (generated name c.e.b.a.p1.a_2.d_2).
package c.e.b.a.p1.a_2;

public class d_2 {
    public d_2(c.e.b.a.r1.q bandwidthMeter) {
    }
}
