/*
 * Shows a "Fail" toast in the ProfilePostAdapter's context when run. No dialog is dismissed and no
 * other state changes.
 */
package com.wellafen.status.adapter;

final class DownloadFailRunnableB implements Runnable {
    final ProfilePostAdapter adapter;

    DownloadFailRunnableB(ProfilePostAdapter profilePostAdapter) {
        this.adapter = profilePostAdapter;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.adapter.getContext(), "Fail");
    }
}
