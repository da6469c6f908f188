/*
 * Runnable that passes activity and a fixed download-problem message to Anko's ToastsKt.toast; run
 * does nothing else.
 */
package com.wellafen.status.notification;

final class DownloadRetryToastRunnable implements Runnable {
    final NotivideoPOst activity;

    DownloadRetryToastRunnable(NotivideoPOst activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(activity, "Problem On download, Try Again After One Minute");
    }
}
