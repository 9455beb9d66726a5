// Stand-in for ExoPlayer's ExoPlaybackException (generated name c.e.b.a.a0).
package c.e.b.a;

public class a0 extends Exception {
}
