// Stand-in for the FFmpeg-Android library's FFmpeg (generated name g.a.a.i_2): hands each command on
// to the machine's ffmpeg binary.
package g.a.a;

import android.content.Context;

import java.io.File;

public class i_2 {
    private static i_2 ffmpeg;
    final String binary;

    i_2(String binary) {
        this.binary = binary;
    }

    public static i_2 a(Context context) {
        if (ffmpeg == null) {
            ffmpeg = new i_2("/usr/bin/ffmpeg");
        }
        return ffmpeg;
    }

    /** Supported: the binary is there. */
    public boolean a() {
        return new File(this.binary).canExecute();
    }

    /** Runs the binary with these arguments; the handler hears of it on the main thread. */
    public k a(String[] args, d_2 handler) {
        k task = new k(this.binary, args, handler);
        new Thread(task).start();
        return task;
    }

    /** Whether the task still runs. */
    public boolean a(k task) {
        return task != null && task.isRunning();
    }

    /** Kills the task; it reports nothing after this. */
    public boolean b(k task) {
        return task != null && task.kill();
    }
}
