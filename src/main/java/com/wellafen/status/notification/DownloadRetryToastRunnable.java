package com.wellafen.status.notification;

final class DownloadRetryToastRunnable implements Runnable {
    final NotivideoPOst video;

    DownloadRetryToastRunnable(NotivideoPOst video) {
        this.video = video;
    }

    @Override
    public final void run() {
        // Same text as the error and retry-notice runnables; only the class differs.
        org.jetbrains.anko.ToastsKt.toast(video, "Problem On download, Try Again After One Minute");
    }
}
