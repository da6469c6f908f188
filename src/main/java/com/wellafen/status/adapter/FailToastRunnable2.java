package com.wellafen.status.adapter;

final class FailToastRunnable2 implements Runnable {
    final PostListAdapter this$0;

    FailToastRunnable2(PostListAdapter postListAdapter) {
        this.this$0 = postListAdapter;
    }

    @Override
    public final void run() {
        // Passes only the "Fail" message; the dialog is not dismissed here.
        org.jetbrains.anko.ToastsKt.toast(this.this$0.getContext(), "Fail");
    }
}
