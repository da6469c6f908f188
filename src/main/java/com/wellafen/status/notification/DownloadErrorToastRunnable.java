package com.wellafen.status.notification;

final class DownloadErrorToastRunnable implements Runnable {
    final NotivideoPOst video;

    DownloadErrorToastRunnable(NotivideoPOst video) {
        this.video = video;
    }

    @Override
    public final void run() {
        // Same text as the two retry runnables; only the class differs.
        org.jetbrains.anko.ToastsKt.toast(video, "Problem On download, Try Again After One Minute");
    }
}
