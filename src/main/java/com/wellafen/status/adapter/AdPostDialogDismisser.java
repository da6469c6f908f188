package com.wellafen.status.adapter;

/**
 * Dismisses whichever dialog the adapter holds when this runs, not at construction.
 */
final class AdPostDialogDismisser implements Runnable {
    final AdPostListFragment adapter;

    AdPostDialogDismisser(AdPostListFragment adPostListFragment) {
        this.adapter = adPostListFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.adapter.getDialog().dismiss();
    }
}
