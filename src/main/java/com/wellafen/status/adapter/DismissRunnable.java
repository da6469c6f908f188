package com.wellafen.status.adapter;

final class DismissRunnable implements Runnable {
    final PostListAdapter this$0;

    DismissRunnable(PostListAdapter postListAdapter) {
        this.this$0 = postListAdapter;
    }

    @Override
    public final void run() {
        // Dismisses the adapter's current dialog, the one most recently set.
        this.this$0.getDialog().dismiss();
    }
}
