package com.wellafen.status.adapter;

final class FailToastRunnable implements Runnable {

    final ShareAdapter owner;

    FailToastRunnable(ShareAdapter parent) {
        owner = parent;
    }

    @Override
    public final void run() {
        // Passes the fixed message "Fail" along with the adapter's context.
        org.jetbrains.anko.ToastsKt.toast(owner.getContext(), "Fail");
    }
}
