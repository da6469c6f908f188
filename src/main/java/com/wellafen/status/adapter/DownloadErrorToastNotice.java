package com.wellafen.status.adapter;

/**
 * Hands the adapter's context and the shared download-failure message to ToastsKt.toast.
 */
final class DownloadErrorToastNotice implements Runnable {
    final ShareAdapter adapter;

    DownloadErrorToastNotice(ShareAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.adapter.getContext(), "Problem On download, Try Again After One Minute");
    }
}
