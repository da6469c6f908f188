package com.wellafen.status.notification;

final class DownloadRetryNoticeRunnable implements Runnable {
    final NotivideoPOst video;

    DownloadRetryNoticeRunnable(NotivideoPOst video) {
        this.video = video;
    }

    @Override
    public final void run() {
        // Same text as the error and retry-toast runnables; only the class differs.
        org.jetbrains.anko.ToastsKt.toast(video, "Problem On download, Try Again After One Minute");
    }
}
