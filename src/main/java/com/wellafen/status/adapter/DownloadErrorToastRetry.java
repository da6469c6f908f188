package com.wellafen.status.adapter;

/**
 * Passes the owner's context and the same fixed download-failure message to ToastsKt.toast.
 */
final class DownloadErrorToastRetry implements Runnable {
    final ShareAdapter owner;

    DownloadErrorToastRetry(ShareAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.owner.getContext(), "Problem On download, Try Again After One Minute");
    }
}
