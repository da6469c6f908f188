package com.wellafen.status.adapter;

final class FailToastRunnable implements Runnable {

    final ShareAdapter owner;

    FailToastRunnable(ShareAdapter parent) {
        owner = parent;
    }

    @Override
    public final void run() {
        // Passes the fixed message "Fail" along with the adapter's context.
        g.b.a.a_2.a(owner.getContext(), "Fail");
    }
}
