// Stand-in for ExoPlayer's DefaultBandwidthMeter (generated name c.e.b.a.r1.q).
package c.e.b.a.r1;

public class q {
}
