/*
 * Toasts the retry-after-one-minute download failure text using the context the ProfilePostAdapter
 * returns when run is called.
 */
package com.wellafen.status.adapter;

final class ProfilePostDownloadErrorToastC implements Runnable {
    final ProfilePostAdapter owner;

    ProfilePostDownloadErrorToastC(ProfilePostAdapter profilePostAdapter) {
        owner = profilePostAdapter;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(owner.getContext(), "Problem On download, Try Again After One Minute");
    }
}
