// Stand-in for the FFmpeg-Android library's execute response handler (generated name g.a.a.d_2):
// the callbacks a running task reports to, each empty until overridden.
package g.a.a;

public class d_2 {
    public void onStart() {
    }

    /** Progress: one output line of the binary. */
    public void c(String line) {
    }

    /** Success, with the whole output. */
    public void a(String output) {
    }

    /** Failure, with the whole output. */
    public void b(String output) {
    }

    /** Finish, after success or failure. */
    public void a() {
    }
}
