package com.wellafen.status.adapter;

final class DownloadFailRunnableB implements Runnable {
    final ProfilePostAdapter this$0;

    DownloadFailRunnableB(ProfilePostAdapter profilePostAdapter) {
        this.this$0 = profilePostAdapter;
    }

    @Override
    public final void run() {
        // Passes only the "Fail" message; the dialog is not dismissed here.
        org.jetbrains.anko.ToastsKt.toast(this.this$0.getContext(), "Fail");
    }
}
