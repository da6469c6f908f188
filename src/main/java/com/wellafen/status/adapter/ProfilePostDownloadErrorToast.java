package com.wellafen.status.adapter;

/**
 * Hands the retry-after-one-minute download error text to ToastsKt.toast with the owner's context.
 */
final class ProfilePostDownloadErrorToast implements Runnable {
    final ProfilePostAdapter owner;

    ProfilePostDownloadErrorToast(ProfilePostAdapter profilePostAdapter) {
        this.owner = profilePostAdapter;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.owner.getContext(), "Problem On download, Try Again After One Minute");
    }
}
