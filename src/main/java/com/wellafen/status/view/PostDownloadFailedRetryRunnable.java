/*
 * Runnable that shows a toast on the PostView telling the user the download had a problem and to
 * retry after one minute.
 */
package com.wellafen.status.view;

final class PostDownloadFailedRetryRunnable implements Runnable {

    final PostView postView;

    PostDownloadFailedRetryRunnable(PostView postView) {
        this.postView = postView;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.postView, "Problem On download, Try Again After One Minute");
    }
}
