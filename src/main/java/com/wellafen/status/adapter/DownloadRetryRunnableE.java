/*
 * Shows the "Try Again After One Minute" download toast in PostListAdapter's context. It does not
 * retry, and it does not dismiss the dialog.
 */
package com.wellafen.status.adapter;

final class DownloadRetryRunnableE implements Runnable {
    final PostListAdapter adapter;

    DownloadRetryRunnableE(PostListAdapter postListAdapter) {
        this.adapter = postListAdapter;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.adapter.getContext(), "Problem On download, Try Again After One Minute");
    }
}
