/*
 * Runnable whose only job is to show a fixed download-problem message as a toast on activity,
 * through Anko's ToastsKt.toast helper.
 */
package com.wellafen.status.notification;

final class DownloadErrorToastRunnable implements Runnable {
    final NotivideoPOst activity;

    DownloadErrorToastRunnable(NotivideoPOst activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(activity, "Problem On download, Try Again After One Minute");
    }
}
