package com.wellafen.status.adapter;

final class DownloadRetryRunnable implements Runnable {
    final ProfilePostAdapter this$0;

    DownloadRetryRunnable(ProfilePostAdapter profilePostAdapter) {
        this.this$0 = profilePostAdapter;
    }

    @Override
    public final void run() {
        // Passes the retry message only; the dialog stays open.
        org.jetbrains.anko.ToastsKt.toast(this.this$0.getContext(), "Problem On download, Try Again After One Minute");
    }
}
