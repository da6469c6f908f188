/*
 * Runnable with the same effect as DownloadFailedNotifier: a download-failure toast shown through
 * the video adapter's context.
 */
package com.wellafen.status.adapter;

final class DownloadFailedReporter implements Runnable {
    final VideoAdapter adapter;

    DownloadFailedReporter(VideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(VideoAdapter.getContext(this.adapter), "Problem On download, Try Again After One Minute");
    }
}
