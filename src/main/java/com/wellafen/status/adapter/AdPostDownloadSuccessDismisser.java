package com.wellafen.status.adapter;

/**
 * Hands the success text on, then dismisses whichever dialog the adapter holds when this runs.
 */
final class AdPostDownloadSuccessDismisser implements Runnable {
    final AdPostListFragment adapter;

    AdPostDownloadSuccessDismisser(AdPostListFragment adPostListFragment) {
        this.adapter = adPostListFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.adapter.getContext(), "Download successful");
        this.adapter.getDialog().dismiss();
    }
}
