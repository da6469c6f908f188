/*
 * Runnable showing the download error toast that asks for a retry after one minute, with the
 * ProfilePostAdapter's context fetched at run time.
 */
package com.wellafen.status.adapter;

final class ProfilePostDownloadErrorToastB implements Runnable {
    final ProfilePostAdapter owner;

    ProfilePostDownloadErrorToastB(ProfilePostAdapter profilePostAdapter) {
        owner = profilePostAdapter;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(owner.getContext(), "Problem On download, Try Again After One Minute");
    }
}
