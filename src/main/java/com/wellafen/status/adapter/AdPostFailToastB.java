package com.wellafen.status.adapter;

final class AdPostFailToastB implements Runnable {
    final AdPostListFragment adapter;

    AdPostFailToastB(AdPostListFragment adPostListFragment) {
        this.adapter = adPostListFragment;
    }

    @Override
    public final void run() {
        // Hands the bare text "Fail" to ToastsKt.toast with the adapter's context.
        org.jetbrains.anko.ToastsKt.toast(this.adapter.getContext(), "Fail");
    }
}
