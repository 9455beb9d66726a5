// Stand-in for the FFmpeg-Android library's (nl.bravobit.ffmpeg) execute response handler:
// the callbacks a running task reports to, each empty until overridden.
package nl.bravobit.ffmpeg;

public class ExecuteBinaryResponseHandler {
    public void onStart() {
    }

    /** One output line of the binary. */
    public void onProgress(String line) {
    }

    /** With the whole output. */
    public void onSuccess(String output) {
    }

    /** With the whole output. */
    public void onFailure(String output) {
    }

    /** After success or failure. */
    public void onFinish() {
    }
}
