// Stand-in for DKVideoPlayer 2.x (com.dueeeke.videoplayer, not served): VideoViewManager.
package com.dueeeke.videoplayer.player;

/**
 * Keeps track of the one list video player that is playing. The app registers no player view, so
 * there is never a player to take back from full screen or to release.
 */
public class VideoViewManager {
    private static final VideoViewManager INSTANCE = new VideoViewManager();

    private Object currentVideoPlayer;

    private VideoViewManager() {
    }

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    /** True when a player consumed the back press (left full screen); there is none here. */
    public boolean onBackPressed() {
        // Always false, since nothing here sets the player, unlike DKVideoPlayer.
        return currentVideoPlayer != null;
    }

    public void releaseVideoPlayer() {
        currentVideoPlayer = null;
    }
}
