/*
 * Runnable posting the download failure toast that tells the user to retry after one minute, via
 * the fragment's current context.
 */
package com.wellafen.status.adapter;

final class AdPostDownloadErrorToastD implements Runnable {
    final AdPostListFragment adapter;

    AdPostDownloadErrorToastD(AdPostListFragment adPostListFragment) {
        this.adapter = adPostListFragment;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.adapter.getContext(), "Problem On download, Try Again After One Minute");
    }
}
