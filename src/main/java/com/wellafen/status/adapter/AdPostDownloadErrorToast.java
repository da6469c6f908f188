package com.wellafen.status.adapter;

/**
 * Hands the retry-after-one-minute download error text to ToastsKt.toast with the adapter's context.
 */
final class AdPostDownloadErrorToast implements Runnable {
    final AdPostListFragment adapter;

    AdPostDownloadErrorToast(AdPostListFragment adPostListFragment) {
        this.adapter = adPostListFragment;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.adapter.getContext(), "Problem On download, Try Again After One Minute");
    }
}
