package com.wellafen.status.notification;

import android.util.Log;

import com.halilibo.bvpkotlin.BetterVideoPlayer;
import com.halilibo.bvpkotlin.u;

/**
 * Only logs player events under the "MainActivity" tag. b and c both log "Preparing", and the
 * boolean callback does nothing.
 */
public final class VideoPlayerListener implements u {

    VideoPlayerListener() {}

    @Override
    public void a(BetterVideoPlayer player) {
        Log.i("MainActivity", "Paused");
    }

    @Override
    public void e(BetterVideoPlayer player) {
        Log.i("MainActivity", "Started");
    }

    @Override
    public void b(BetterVideoPlayer player) {
        Log.i("MainActivity", "Preparing");
    }

    @Override
    public void c(BetterVideoPlayer player) {
        Log.i("MainActivity", "Preparing");
    }

    @Override
    public void a(BetterVideoPlayer player, Exception e) {
        Log.i("MainActivity", "Error " + e.getMessage());
    }

    @Override
    public void d(BetterVideoPlayer player) {
        Log.i("MainActivity", "Completed");
    }

    @Override
    public void a(int percent) {
        Log.i("MainActivity", "Buffering " + percent);
    }

    @Override
    public void a(BetterVideoPlayer player, boolean isPlaying) {
    }
}
