/*
 * Shows the download error toast asking for a retry after one minute, with the context the owning
 * PostListAdapter returns at run time.
 */
package com.wellafen.status.adapter;

final class PostListDownloadErrorToastC implements Runnable {
    final PostListAdapter owner;

    PostListDownloadErrorToastC(PostListAdapter postListAdapter) {
        this.owner = postListAdapter;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.owner.getContext(), "Problem On download, Try Again After One Minute");
    }
}
