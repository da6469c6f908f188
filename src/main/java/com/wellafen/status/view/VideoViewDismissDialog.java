/*
 * Runnable that closes VideoViewPost's current dialog, read from it each time it runs.
 */
package com.wellafen.status.view;

final class VideoViewDismissDialog implements Runnable {
    final VideoViewPost videoView;

    VideoViewDismissDialog(VideoViewPost videoView) {
        super();
        this.videoView = videoView;
    }

    public final void run() {
        this.videoView.getDialog().dismiss();
    }
}
