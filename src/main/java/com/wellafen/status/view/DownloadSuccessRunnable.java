/*
 * Runnable that shows a "Download successful" toast on the PostView and then dismisses the dialog
 * returned by getDialog().
 */
package com.wellafen.status.view;

final class DownloadSuccessRunnable implements Runnable {

    final PostView postView;

    DownloadSuccessRunnable(PostView postView) {
        this.postView = postView;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.postView, "Download successful");
        this.postView.getDialog().dismiss();
    }
}
