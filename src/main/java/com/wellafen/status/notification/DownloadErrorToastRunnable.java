package com.wellafen.status.notification;

final class DownloadErrorToastRunnable implements Runnable {
    final NotivideoPOst video;

    DownloadErrorToastRunnable(NotivideoPOst video) {
        this.video = video;
    }

    @Override
    public final void run() {
        // Same text as the two retry runnables; only the class differs.
        g.b.a.a_2.a(video, "Problem On download, Try Again After One Minute");
    }
}
