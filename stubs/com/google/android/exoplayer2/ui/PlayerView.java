// Stand-in for ExoPlayer 2.9 (exoplayer-core/-ui 2.8-2.11 not served; plain player that plays nothing): ui.PlayerView.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/** The view a player would draw into; it keeps the player and shows nothing. */
public class PlayerView extends FrameLayout {
    private Player player;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        // Only the reference is stored; the real view also attaches the player's video output and
        // playback controls.
        this.player = player;
    }
}
