package com.wellafen.status.notification;

final class DownloadFailToastRunnable implements Runnable {
    final NotivideoPOst video;

    DownloadFailToastRunnable(NotivideoPOst video) {
        this.video = video;
    }

    @Override
    public final void run() {
        // Hands ToastsKt.toast the activity and the fixed text "Fail".
        org.jetbrains.anko.ToastsKt.toast(video, "Fail");
    }
}
