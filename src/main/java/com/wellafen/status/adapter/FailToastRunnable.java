/*
 * Runnable that shows a Fail toast in the ShareAdapter's context when it runs.
 */
package com.wellafen.status.adapter;

final class FailToastRunnable implements Runnable {

    final ShareAdapter adapter;

    FailToastRunnable(ShareAdapter parent) {
        adapter = parent;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(adapter.getContext(), "Fail");
    }
}
