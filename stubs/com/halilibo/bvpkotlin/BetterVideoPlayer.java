// Stand-in for BetterVideoPlayer (Kotlin port, com.halilibo.bvpkotlin; JitPack only, not served): BetterVideoPlayer.
package com.halilibo.bvpkotlin;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A video view that plays nothing. It keeps its source and reports what a player would: after
 * setSource, onPreparing and then onPrepared are posted on the main looper (and playback
 * "starts" then when auto play is on); start() and pause() report onStarted / onPaused when they
 * change the state. Nothing ever completes.
 */
public class BetterVideoPlayer extends RelativeLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Uri source;
    private VideoCallback callback;
    private boolean autoPlay;
    /**
     * Only kept here: this view shows no controls, so nothing is hidden when playback starts,
     * unlike the library.
     */
    private boolean hideControlsOnPlay = true;
    private boolean prepared;
    private boolean playing;

    public BetterVideoPlayer(Context context) {
        super(context);
    }

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BetterVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSource(final Uri source) {
        this.source = source;
        prepared = false;
        playing = false;
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPreparing(BetterVideoPlayer.this);
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (BetterVideoPlayer.this.source != source) {
                    return;
                }
                prepared = true;
                if (callback != null) {
                    callback.onPrepared(BetterVideoPlayer.this);
                }
                if (autoPlay) {
                    start();
                }
            }
        });
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Stored but never read; onToggleControls is never called here.
     */
    public void setHideControlsOnPlay(boolean hide) {
        this.hideControlsOnPlay = hide;
    }

    public void setCallback(VideoCallback callback) {
        this.callback = callback;
    }

    /** Starts playback once the source is prepared. */
    public void start() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        if (callback != null) {
            callback.onStarted(this);
        }
    }

    public void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        if (callback != null) {
            callback.onPaused(this);
        }
    }
}
