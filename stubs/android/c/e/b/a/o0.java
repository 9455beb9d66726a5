// Stand-in for ExoPlayer's PlaybackParameters (generated name c.e.b.a.o0).
package c.e.b.a;

public class o0 {
}
