// Stand-in for ExoPlayer's com.google.android.exoplayer2.ui.PlayerView: a plain view that accepts
// the player; it draws no video and has no controller.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.exoplayer2.Player;

public class PlayerView extends View {
    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setPlayer: with no video to draw, the view keeps nothing of the player. */
    public void setPlayer(Player player) {
    }

    /** There is no controller to hide. */
    public void hideController() {
    }
}
