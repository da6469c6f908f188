package com.wellafen.status.adapter;

/**
 * Third copy of the AdPostListFragment download error text; keep all copies matching.
 */
final class AdPostDownloadErrorToastC implements Runnable {
    final AdPostListFragment owner;

    AdPostDownloadErrorToastC(AdPostListFragment adPostListFragment) {
        this.owner = adPostListFragment;
    }

    @Override
    public final void run() {
        g.b.a.a_2.a(this.owner.getContext(), "Problem On download, Try Again After One Minute");
    }
}
