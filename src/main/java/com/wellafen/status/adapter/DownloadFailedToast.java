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
        g.b.a.a_2.a(this.host.getContext(), "Problem On download, Try Again After One Minute");
    }
}
