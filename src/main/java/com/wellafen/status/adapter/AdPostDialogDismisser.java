package com.wellafen.status.adapter;

/**
 * Dismisses whichever dialog the owner holds when this runs, not at construction.
 */
final class AdPostDialogDismisser implements Runnable {
    final AdPostListFragment owner;

    AdPostDialogDismisser(AdPostListFragment adPostListFragment) {
        this.owner = adPostListFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.getDialog().dismiss();
    }
}
