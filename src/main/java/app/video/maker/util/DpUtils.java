package app.video.maker.util;

import android.content.res.Resources;

/**
 * Converts density-independent pixels to screen pixels with the system display density.
 */
public class DpUtils {
    /**
     * Rounds to the nearest pixel: 10.5 dp at density 1.5 is 15.75, so 16 px.
     */
    public static int dpToPx(double d) {
        return (int) Math.round(d * Resources.getSystem().getDisplayMetrics().density);
    }
}
