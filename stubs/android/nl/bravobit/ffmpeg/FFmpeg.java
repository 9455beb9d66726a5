// Stand-in for the FFmpeg-Android library's (nl.bravobit.ffmpeg) FFmpeg: hands each command on
// to the machine's ffmpeg binary.
package nl.bravobit.ffmpeg;

import android.content.Context;

import java.io.File;

public class FFmpeg {
    private static FFmpeg ffmpeg;
    final String binary;

    FFmpeg(String binary) {
        this.binary = binary;
    }

    public static FFmpeg getInstance(Context context) {
        if (ffmpeg == null) {
            ffmpeg = new FFmpeg("/usr/bin/ffmpeg");
        }
        return ffmpeg;
    }

    /** Supported: the binary is there. */
    public boolean isSupported() {
        return new File(this.binary).canExecute();
    }

    /** Runs the binary with these arguments; the handler hears of it on the main thread. */
    public FFtask execute(String[] args, ExecuteBinaryResponseHandler handler) {
        FFtask task = new FFtask(this.binary, args, handler);
        new Thread(task).start();
        return task;
    }

    /** Whether the task still runs. */
    public boolean isCommandRunning(FFtask task) {
        return task != null && task.isRunning();
    }

    /** Kills the task; it reports nothing after this. */
    public boolean killRunningProcesses(FFtask task) {
        return task != null && task.kill();
    }
}
