package com.wellafen.status.adapter;

/**
 * Fifth copy of the AdPostListFragment download error text; keep all copies matching.
 */
final class AdPostDownloadErrorToastE implements Runnable {
    final AdPostListFragment owner;

    AdPostDownloadErrorToastE(AdPostListFragment adPostListFragment) {
        this.owner = adPostListFragment;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.owner.getContext(), "Problem On download, Try Again After One Minute");
    }
}
