// Stand-in for the FFmpeg-Android library's (nl.bravobit.ffmpeg) running task: one process of the
// binary; each output line is passed on as progress, then success or failure by exit code, then
// finish, all on the main thread.
package nl.bravobit.ffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFtask implements Runnable {
    private final List<String> command = new ArrayList<>();
    private final ExecuteBinaryResponseHandler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Process process;
    private boolean done;
    private boolean killed;

    FFtask(String binary, String[] args, ExecuteBinaryResponseHandler handler) {
        this.command.add(binary);
        this.command.addAll(Arrays.asList(args));
        this.handler = handler;
    }

    @Override
    public void run() {
        post(this.handler::onStart);
        StringBuilder output = new StringBuilder();
        int exitCode = -1;
        try {
            synchronized (this) {
                if (this.killed) {
                    return;
                }
                this.process = new ProcessBuilder(this.command).redirectErrorStream(true)
                        .redirectInput(new File("/dev/null")).start();
            }
            // readLine also ends a line at '\r', which ffmpeg puts between its progress lines.
            BufferedReader reader = new BufferedReader(new InputStreamReader(this.process.getInputStream()));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String progressLine = line;
                output.append(line).append('\n');
                post(() -> this.handler.onProgress(progressLine));
            }
            exitCode = this.process.waitFor();
        } catch (Exception e) {
            output.append(e);
        } finally {
            synchronized (this) {
                this.done = true;
            }
        }
        boolean success = exitCode == 0;
        post(() -> {
            if (success) {
                this.handler.onSuccess(output.toString());
            } else {
                this.handler.onFailure(output.toString());
            }
            this.handler.onFinish();
        });
    }

    private void post(Runnable callback) {
        this.mainHandler.post(() -> {
            synchronized (this) {
                if (this.killed) {
                    return;
                }
            }
            callback.run();
        });
    }

    synchronized boolean isRunning() {
        return !this.done && !this.killed;
    }

    synchronized boolean kill() {
        if (this.done || this.killed) {
            return false;
        }
        this.killed = true;
        if (this.process != null) {
            this.process.destroy();
        }
        return true;
    }
}
