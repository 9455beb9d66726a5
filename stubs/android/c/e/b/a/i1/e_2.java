// Stand-in for ExoPlayer's DefaultExtractorsFactory (generated name c.e.b.a.i1.e_2).
package c.e.b.a.i1;

public class e_2 {
}
