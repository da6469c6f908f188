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
        g.b.a.a_2.a(this.owner.getContext(), "Problem On download, Try Again After One Minute");
    }
}
