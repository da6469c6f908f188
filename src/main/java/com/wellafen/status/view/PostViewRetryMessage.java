/*
 * Runnable that shows a toast on PostView asking the user to try the download again after one
 * minute.
 */
package com.wellafen.status.view;

final class PostViewRetryMessage implements Runnable {
    final PostView view;

    PostViewRetryMessage(PostView view) {
        super();
        this.view = view;
    }

    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.view, "Problem On download, Try Again After One Minute");
    }
}
