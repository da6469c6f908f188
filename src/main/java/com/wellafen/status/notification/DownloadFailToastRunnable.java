package com.wellafen.status.notification;

final class DownloadFailToastRunnable implements Runnable {
    final NotivideoPOst video;

    DownloadFailToastRunnable(NotivideoPOst video) {
        this.video = video;
    }

    @Override
    public final void run() {
        // Hands g.b.a.a_2.a the activity and the fixed text "Fail".
        org.jetbrains.anko.ToastsKt.toast(video, "Fail");
    }
}
