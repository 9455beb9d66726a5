// Stand-in for ExoPlayer's TrackSelectionArray (generated name c.e.b.a.p1.g_2).
package c.e.b.a.p1;

public class g_2 {
}
