/*
 * Runnable that shows VideoViewPost the retry-after-one-minute download toast, the same text the
 * other download message runnables use.
 */
package com.wellafen.status.view;

final class VideoViewRetryMessage implements Runnable {
    final VideoViewPost videoView;

    VideoViewRetryMessage(VideoViewPost videoView) {
        super();
        this.videoView = videoView;
    }

    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.videoView, "Problem On download, Try Again After One Minute");
    }
}
