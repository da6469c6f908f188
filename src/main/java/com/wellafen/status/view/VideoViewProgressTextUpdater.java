/*
 * Runnable with the same effect as VideoViewProgressText: it reads the shared IntRef at run time,
 * so a counter changed after construction shows its latest value.
 */
package com.wellafen.status.view;

/**
 * Shows progress.element followed by a percent sign, so 7 shows as "7%".
 */
final class VideoViewProgressTextUpdater implements Runnable {
    final VideoViewPost videoView;
    final kotlin.jvm.internal.Ref.IntRef progress;

    VideoViewProgressTextUpdater(VideoViewPost videoView, kotlin.jvm.internal.Ref.IntRef progress) {
        super();
        this.videoView = videoView;
        this.progress = progress;
    }

    public final void run() {
        this.videoView.getDialogText().setText((new StringBuilder()).append(progress.element).append('%').toString());
    }
}
