package com.wellafen.status.adapter;

final class AdPostFailToastB implements Runnable {
    final AdPostListFragment owner;

    AdPostFailToastB(AdPostListFragment adPostListFragment) {
        this.owner = adPostListFragment;
    }

    @Override
    public final void run() {
        // Hands the bare text "Fail" to ToastsKt.toast with the owner's context.
        org.jetbrains.anko.ToastsKt.toast(this.owner.getContext(), "Fail");
    }
}
