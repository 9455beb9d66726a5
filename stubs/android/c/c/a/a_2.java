// Stand-in for the crash-reporting kit (Crashlytics, generated name a_2) as BaseApp calls it (not
// rebuilt): a plain kit that reports nothing.
package c.c.a;

public class a_2 {
}
