/*
 * Runnable that shows a short "Fail" toast on PostView when it runs.
 */
package com.wellafen.status.view;

final class PostViewFailMessage implements Runnable {
    final PostView view;

    PostViewFailMessage(PostView view) {
        super();
        this.view = view;
    }

    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.view, "Fail");
    }
}
