/*
 * Ends a download from the UI side. It toasts "Download successful" and then dismisses the dialog
 * that ProfilePostAdapter's getDialog() returns when run executes.
 */
package com.wellafen.status.adapter;

final class DownloadSuccessRunnable implements Runnable {
    final ProfilePostAdapter adapter;

    DownloadSuccessRunnable(ProfilePostAdapter profilePostAdapter) {
        this.adapter = profilePostAdapter;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.adapter.getContext(), "Download successful");
        this.adapter.getDialog().dismiss();
    }
}
