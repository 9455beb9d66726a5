// Stand-in for the FFmpeg-Android library's FFprobe (generated name g.a.a.j_2): hands each command on
// to the machine's ffprobe binary.
package g.a.a;

import android.content.Context;

public class j_2 extends i_2 {
    private static j_2 ffprobe;

    j_2(String binary) {
        super(binary);
    }

    public static j_2 a(Context context) {
        if (ffprobe == null) {
            ffprobe = new j_2("/usr/bin/ffprobe");
        }
        return ffprobe;
    }
}
