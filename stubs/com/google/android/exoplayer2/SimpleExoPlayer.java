// Stand-in for ExoPlayer 2.9 (exoplayer-core/-ui 2.8-2.11 not served; plain player that plays nothing): SimpleExoPlayer.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A player that keeps its state and tells its listeners about changes, but decodes and shows
 * nothing. prepare() takes it from idle through buffering to ready. Events are posted on the
 * looper of the thread that made the player (the main looper when that thread has none) and go to
 * the listeners registered when they are delivered, as with the real player.
 */
public class SimpleExoPlayer implements ExoPlayer {
    private final TrackSelector trackSelector;
    private final Handler eventHandler;
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<EventListener>();
    private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private boolean released;

    protected SimpleExoPlayer(TrackSelector trackSelector) {
        this.trackSelector = trackSelector;
        Looper looper = Looper.myLooper();
        this.eventHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        if (released) {
            return;
        }
        this.mediaSource = mediaSource;
        // Goes to buffering and then straight to ready without reading the media source, so
        // prepare never fails; the real player reaches STATE_READY only after it has loaded media
        // and can report errors through onPlayerError.
        setPlaybackState(STATE_BUFFERING);
        setPlaybackState(STATE_READY);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        notifyStateChanged(playWhenReady, playbackState);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(final int repeatMode) {
        if (released || this.repeatMode == repeatMode) {
            return;
        }
        this.repeatMode = repeatMode;
        post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : listeners) {
                    listener.onRepeatModeChanged(repeatMode);
                }
            }
        });
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    /** Stops and frees the player; it sends no more events. */
    @Override
    public void release() {
        released = true;
        mediaSource = null;
        playbackState = STATE_IDLE;
        listeners.clear();
        eventHandler.removeCallbacksAndMessages(null);
    }

    private void setPlaybackState(int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        notifyStateChanged(playWhenReady, state);
    }

    private void notifyStateChanged(final boolean playWhenReady, final int state) {
        post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : listeners) {
                    listener.onPlayerStateChanged(playWhenReady, state);
                }
            }
        });
    }

    private void post(Runnable event) {
        eventHandler.post(event);
    }
}
