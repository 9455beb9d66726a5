// Stand-in for the FFmpeg-Android library's (nl.bravobit.ffmpeg) FFprobe: hands each command on
// to the machine's ffprobe binary.
package nl.bravobit.ffmpeg;

import android.content.Context;

public class FFprobe extends FFmpeg {
    private static FFprobe ffprobe;

    FFprobe(String binary) {
        super(binary);
    }

    public static FFprobe getInstance(Context context) {
        if (ffprobe == null) {
            ffprobe = new FFprobe("/usr/bin/ffprobe");
        }
        return ffprobe;
    }
}
