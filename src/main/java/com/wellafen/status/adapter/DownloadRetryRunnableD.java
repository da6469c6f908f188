package com.wellafen.status.adapter;

final class DownloadRetryRunnableD implements Runnable {
    final PostListAdapter this$0;

    DownloadRetryRunnableD(PostListAdapter postListAdapter) {
        this.this$0 = postListAdapter;
    }

    @Override
    public final void run() {
        // Passes the retry message only; the dialog stays open.
        org.jetbrains.anko.ToastsKt.toast(this.this$0.getContext(), "Problem On download, Try Again After One Minute");
    }
}
