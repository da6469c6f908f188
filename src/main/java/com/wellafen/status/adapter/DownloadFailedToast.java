package com.wellafen.status.adapter;

/**
 * Runnable form of the download-failure message, for use where a task is expected.
 */
final class DownloadFailedToast implements Runnable {
    final AdPostListFragment host;

    DownloadFailedToast(AdPostListFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.host.getContext(), "Problem On download, Try Again After One Minute");
    }
}
