/*
 * Runnable that toasts the retry-after-one-minute download error, reading the PostListAdapter's
 * context when it runs rather than storing it.
 */
package com.wellafen.status.adapter;

final class PostListDownloadErrorToastB implements Runnable {
    final PostListAdapter owner;

    PostListDownloadErrorToastB(PostListAdapter postListAdapter) {
        this.owner = postListAdapter;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.owner.getContext(), "Problem On download, Try Again After One Minute");
    }
}
