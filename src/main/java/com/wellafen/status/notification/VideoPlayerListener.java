/*
 * VideoCallback for BetterVideoPlayer that only writes Log.i lines; none of its methods touches
 * the player or keeps state.
 */
package com.wellafen.status.notification;

import android.util.Log;

import com.halilibo.bvpkotlin.BetterVideoPlayer;
import com.halilibo.bvpkotlin.VideoCallback;

/**
 * Only logs player events under the "MainActivity" tag. onPreparing and onPrepared both log "Preparing", and the
 * boolean callback does nothing.
 */
public final class VideoPlayerListener implements VideoCallback {

    /**
     * Package-private, so only classes in this package can create one.
     */
    VideoPlayerListener() {}

    @Override
    public void onPaused(BetterVideoPlayer player) {
        Log.i("MainActivity", "Paused");
    }

    @Override
    public void onStarted(BetterVideoPlayer player) {
        Log.i("MainActivity", "Started");
    }

    @Override
    public void onPreparing(BetterVideoPlayer player) {
        Log.i("MainActivity", "Preparing");
    }

    @Override
    public void onPrepared(BetterVideoPlayer player) {
        Log.i("MainActivity", "Preparing");
    }

    @Override
    public void onError(BetterVideoPlayer player, Exception e) {
        // When e.getMessage() is null, string concatenation logs "Error null".
        Log.i("MainActivity", "Error " + e.getMessage());
    }

    @Override
    public void onCompletion(BetterVideoPlayer player) {
        Log.i("MainActivity", "Completed");
    }

    @Override
    public void onBuffering(int percent) {
        // percent is logged exactly as the player reports it, e.g. "Buffering 40".
        Log.i("MainActivity", "Buffering " + percent);
    }

    @Override
    public void onToggleControls(BetterVideoPlayer player, boolean isPlaying) {
    }
}
