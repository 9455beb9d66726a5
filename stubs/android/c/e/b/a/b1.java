// Stand-in for ExoPlayer's Timeline (generated name c.e.b.a.b1).
package c.e.b.a;

public class b1 {
}
