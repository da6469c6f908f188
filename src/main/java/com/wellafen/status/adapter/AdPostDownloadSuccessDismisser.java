package com.wellafen.status.adapter;

/**
 * Hands the success text on, then dismisses whichever dialog the owner holds when this runs.
 */
final class AdPostDownloadSuccessDismisser implements Runnable {
    final AdPostListFragment owner;

    AdPostDownloadSuccessDismisser(AdPostListFragment adPostListFragment) {
        this.owner = adPostListFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.owner.getContext(), "Download successful");
        this.owner.getDialog().dismiss();
    }
}
