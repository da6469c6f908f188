package com.wellafen.status.adapter;

/**
 * Hands the adapter's context and a fixed download-failure message to ToastsKt.toast.
 */
final class DownloadErrorToast implements Runnable {
    final ShareAdapter adapter;

    DownloadErrorToast(ShareAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.adapter.getContext(), "Problem On download, Try Again After One Minute");
    }
}
