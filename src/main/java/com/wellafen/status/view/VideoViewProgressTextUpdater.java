package com.wellafen.status.view;

/**
 * Shows progress.a followed by a percent sign, so 7 shows as "7%".
 */
final class VideoViewProgressTextUpdater implements Runnable {
    final VideoViewPost videoView;
    final d.c.b.i progress;

    VideoViewProgressTextUpdater(VideoViewPost videoView, d.c.b.i progress) {
        super();
        this.videoView = videoView;
        this.progress = progress;
    }

    public final void run() {
        this.videoView.getDialogText().setText((new StringBuilder()).append(progress.a).append('%').toString());
    }
}
