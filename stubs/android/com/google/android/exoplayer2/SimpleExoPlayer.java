// Stand-in for ExoPlayer's SimpleExoPlayer: a plain player that keeps play-when-ready, repeat mode
// and playback state (1 idle, 2 buffering, 3 ready), moves to ready after prepare and reports state
// changes to its listeners on the main thread. Decodes nothing.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int repeatMode;
    private int state = 1;
    private boolean released;

    /** Buffering now, ready on the main thread right after. */
    public void prepare(ExtractorMediaSource mediaSource) {
        setState(STATE_BUFFERING);
        handler.post(() -> setState(STATE_READY));
    }

    /**
     * Unlike ExoPlayer, which tells listeners through onRepeatModeChanged, this stub only stores
     * the mode.
     */
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            report();
        }
    }

    public int getPlaybackState() {
        return state;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** Back to idle, no more reports. */
    public void release() {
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
        final List<Player.EventListener> targets = new ArrayList<>(listeners);
        handler.post(() -> {
            if (!released) {
                for (Player.EventListener listener : targets) {
                    listener.onPlayerStateChanged(ready, current);
                }
            }
        });
    }
}
