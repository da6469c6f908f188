package com.wellafen.status.adapter;

final class DownloadSuccessRunnable implements Runnable {
    final ProfilePostAdapter this$0;

    DownloadSuccessRunnable(ProfilePostAdapter profilePostAdapter) {
        this.this$0 = profilePostAdapter;
    }

    @Override
    public final void run() {
        // The success message comes first, then the adapter's current dialog is dismissed.
        org.jetbrains.anko.ToastsKt.toast(this.this$0.getContext(), "Download successful");
        this.this$0.getDialog().dismiss();
    }
}
