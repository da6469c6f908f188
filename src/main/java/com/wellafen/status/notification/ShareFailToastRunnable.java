/*
 * Runnable that, when run, shows a short failure toast on the post view it was built with; that
 * view is the only state it holds.
 */
package com.wellafen.status.notification;

final class ShareFailToastRunnable implements Runnable {
    final NotiPostView postView;

    ShareFailToastRunnable(NotiPostView postView) {
        this.postView = postView;
    }

    @Override
    public final void run() {
        // Hands ToastsKt.toast the activity and the fixed text "Fail".
        org.jetbrains.anko.ToastsKt.toast(postView, "Fail");
    }
}
