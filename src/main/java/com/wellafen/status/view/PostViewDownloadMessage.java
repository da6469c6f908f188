/*
 * Runnable that shows a toast on PostView asking the user to retry the failed download after one
 * minute.
 */
package com.wellafen.status.view;

final class PostViewDownloadMessage implements Runnable {
    final PostView view;

    PostViewDownloadMessage(PostView view) {
        super();
        this.view = view;
    }

    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.view, "Problem On download, Try Again After One Minute");
    }
}
