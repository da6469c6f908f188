package com.wellafen.status.adapter;

/**
 * Hands the owner's context and a fixed download-failure message to ToastsKt.toast.
 */
final class DownloadErrorToast implements Runnable {
    final ShareAdapter owner;

    DownloadErrorToast(ShareAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.owner.getContext(), "Problem On download, Try Again After One Minute");
    }
}
