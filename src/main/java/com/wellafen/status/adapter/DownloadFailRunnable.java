package com.wellafen.status.adapter;

final class DownloadFailRunnable implements Runnable {
    final ProfilePostAdapter this$0;

    DownloadFailRunnable(ProfilePostAdapter profilePostAdapter) {
        this.this$0 = profilePostAdapter;
    }

    /**
     * Passes only the "Fail" message. The dialog is not dismissed here.
     */
    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.this$0.getContext(), "Fail");
    }
}
