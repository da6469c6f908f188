package com.wellafen.status.notification;

final class ProgressTextRunnable implements Runnable {
    final NotivideoPOst video;
    final kotlin.jvm.internal.Ref.IntRef progress;

    ProgressTextRunnable(NotivideoPOst video, kotlin.jvm.internal.Ref.IntRef progress) {
        this.video = video;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // Appends "%" to progress.element, e.g. 42 becomes "42%".
        this.video.getTextView().setText(String.valueOf(progress.element) + "%");
    }
}
