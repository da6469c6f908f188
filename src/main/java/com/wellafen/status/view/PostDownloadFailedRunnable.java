/*
 * Runnable that shows a toast on the PostView reporting a download problem and asking for a retry
 * after a minute.
 */
package com.wellafen.status.view;

final class PostDownloadFailedRunnable implements Runnable {

    final PostView postView;

    PostDownloadFailedRunnable(PostView postView) {
        this.postView = postView;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.postView, "Problem On download, Try Again After One Minute");
    }
}
