package com.wellafen.status.adapter;

final class DownloadRetryRunnableE implements Runnable {
    final PostListAdapter this$0;

    DownloadRetryRunnableE(PostListAdapter postListAdapter) {
        this.this$0 = postListAdapter;
    }

    @Override
    public final void run() {
        // Passes the retry message only; the dialog stays open.
        org.jetbrains.anko.ToastsKt.toast(this.this$0.getContext(), "Problem On download, Try Again After One Minute");
    }
}
