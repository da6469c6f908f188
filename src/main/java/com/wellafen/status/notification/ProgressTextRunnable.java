package com.wellafen.status.notification;

final class ProgressTextRunnable implements Runnable {
    final NotivideoPOst video;
    final d.c.b.i progress;

    ProgressTextRunnable(NotivideoPOst video, d.c.b.i progress) {
        this.video = video;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // Appends "%" to progress.a, e.g. 42 becomes "42%".
        this.video.getTextView().setText(String.valueOf(progress.a) + "%");
    }
}
