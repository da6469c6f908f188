/*
 * Runnable that shows a toast on the PostView saying the download had a problem and to try again
 * after one minute.
 */
package com.wellafen.status.view;

final class PostDownloadFailedNotifier implements Runnable {

    final PostView postView;

    PostDownloadFailedNotifier(PostView postView) {
        this.postView = postView;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.postView, "Problem On download, Try Again After One Minute");
    }
}
