/*
 * Shows the one-minute retry download error as a toast, taking the context from the held
 * AdPostListFragment at run time.
 */
package com.wellafen.status.adapter;

final class AdPostDownloadErrorToastC implements Runnable {
    final AdPostListFragment adapter;

    AdPostDownloadErrorToastC(AdPostListFragment adPostListFragment) {
        this.adapter = adPostListFragment;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.adapter.getContext(), "Problem On download, Try Again After One Minute");
    }
}
