package com.wellafen.status.adapter;

/**
 * Passes the adapter's context and the same fixed download-failure message to ToastsKt.toast.
 */
final class DownloadErrorToastRetry implements Runnable {
    final ShareAdapter adapter;

    DownloadErrorToastRetry(ShareAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.adapter.getContext(), "Problem On download, Try Again After One Minute");
    }
}
