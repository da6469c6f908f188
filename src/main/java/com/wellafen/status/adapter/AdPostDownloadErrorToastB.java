/*
 * Runnable that toasts the download retry message, asking the AdPostListFragment for its context
 * only when run, not when built.
 */
package com.wellafen.status.adapter;

final class AdPostDownloadErrorToastB implements Runnable {
    final AdPostListFragment adapter;

    AdPostDownloadErrorToastB(AdPostListFragment adPostListFragment) {
        this.adapter = adPostListFragment;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.adapter.getContext(), "Problem On download, Try Again After One Minute");
    }
}
