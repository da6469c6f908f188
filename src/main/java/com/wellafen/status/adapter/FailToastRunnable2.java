/*
 * Shows a "Fail" toast through the PostListAdapter's context when run. Nothing else changes, and
 * the dialog stays open.
 */
package com.wellafen.status.adapter;

final class FailToastRunnable2 implements Runnable {
    final PostListAdapter adapter;

    FailToastRunnable2(PostListAdapter postListAdapter) {
        this.adapter = postListAdapter;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.adapter.getContext(), "Fail");
    }
}
