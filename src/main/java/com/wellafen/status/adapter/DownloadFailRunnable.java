/*
 * Shows a "Fail" toast through the ProfilePostAdapter's context. The dialog is left open, unlike
 * in DownloadSuccessRunnable.
 */
package com.wellafen.status.adapter;

final class DownloadFailRunnable implements Runnable {
    final ProfilePostAdapter adapter;

    DownloadFailRunnable(ProfilePostAdapter profilePostAdapter) {
        this.adapter = profilePostAdapter;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.adapter.getContext(), "Fail");
    }
}
