// Stand-in for ExoPlayer's SimpleExoPlayer (generated name c.e.b.a.a1): a plain player that keeps
// play-when-ready, repeat mode and playback state (1 idle, 2 buffering, 3 ready), moves to ready
// after prepare and reports state changes to its listeners on the main thread. Decodes nothing.
package c.e.b.a;

import android.os.Handler;
import android.os.Looper;

import c.e.b.a.n1.r;

import java.util.ArrayList;
import java.util.List;

public class a1 implements q0 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<q0.b_2> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int repeatMode;
    private int state = 1;
    private boolean released;

    /** prepare(mediaSource): buffering now, ready on the main thread right after. */
    public void a(r mediaSource) {
        setState(2);
        handler.post(() -> setState(3));
    }

    /** setRepeatMode. */
    public void a(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    /** addListener. */
    public void a(q0.b_2 listener) {
        listeners.add(listener);
    }

    /** setPlayWhenReady. */
    public void b(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            report();
        }
    }

    /** getPlaybackState. */
    public int B() {
        return state;
    }

    /** getPlayWhenReady. */
    public boolean F() {
        return playWhenReady;
    }

    /** release: back to idle, no more reports. */
    public void e() {
        released = true;
        state = 1;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    private void setState(int newState) {
        if (!released && state != newState) {
            state = newState;
            report();
        }
    }

    private void report() {
        final boolean ready = playWhenReady;
        final int current = state;
        final List<q0.b_2> targets = new ArrayList<>(listeners);
        handler.post(() -> {
            if (!released) {
                for (q0.b_2 listener : targets) {
                    listener.a(ready, current);
                }
            }
        });
    }
}
