package com.wellafen.status.notification;

final class DownloadFailToastRunnable implements Runnable {
    final NotivideoPOst activity;

    DownloadFailToastRunnable(NotivideoPOst activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Hands ToastsKt.toast the activity and the fixed text "Fail".
        org.jetbrains.anko.ToastsKt.toast(activity, "Fail");
    }
}
