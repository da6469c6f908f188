/*
 * Runnable that shows a "Fail" toast on VideoViewPost, with the same text as VideoViewFailMessage.
 */
package com.wellafen.status.view;

final class VideoViewFailureMessage implements Runnable {
    final VideoViewPost videoView;

    VideoViewFailureMessage(VideoViewPost videoView) {
        super();
        this.videoView = videoView;
    }

    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.videoView, "Fail");
    }
}
