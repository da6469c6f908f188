/*
 * Shows the "Problem On download, Try Again After One Minute" toast in ProfilePostAdapter's
 * context. It does not retry and leaves the dialog untouched.
 */
package com.wellafen.status.adapter;

final class DownloadRetryRunnable implements Runnable {
    final ProfilePostAdapter adapter;

    DownloadRetryRunnable(ProfilePostAdapter profilePostAdapter) {
        this.adapter = profilePostAdapter;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.adapter.getContext(), "Problem On download, Try Again After One Minute");
    }
}
