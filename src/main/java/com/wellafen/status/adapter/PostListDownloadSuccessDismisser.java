/*
 * Toasts "Download successful" and then dismisses whatever dialog the PostListAdapter holds at the
 * moment this runs.
 */
package com.wellafen.status.adapter;

final class PostListDownloadSuccessDismisser implements Runnable {
    final PostListAdapter owner;

    PostListDownloadSuccessDismisser(PostListAdapter postListAdapter) {
        this.owner = postListAdapter;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.owner.getContext(), "Download successful");
        this.owner.getDialog().dismiss();
    }
}
