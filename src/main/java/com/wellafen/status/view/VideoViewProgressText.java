/*
 * Runnable that writes a download percentage into the dialog text of VideoViewPost; it reads the
 * value from the shared IntRef when the task runs, not when it is built.
 */
package com.wellafen.status.view;

/**
 * Shows progress.element followed by a percent sign, so 42 shows as "42%".
 */
final class VideoViewProgressText implements Runnable {
    final VideoViewPost videoView;
    final kotlin.jvm.internal.Ref.IntRef progress;

    VideoViewProgressText(VideoViewPost videoView, kotlin.jvm.internal.Ref.IntRef progress) {
        super();
        this.videoView = videoView;
        this.progress = progress;
    }

    public final void run() {
        this.videoView.getDialogText().setText((new StringBuilder()).append(progress.element).append('%').toString());
    }
}
