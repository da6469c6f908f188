package com.wellafen.status.adapter;

/**
 * Same text as ProfilePostDownloadErrorToast; change both together to keep the messages matching.
 */
final class ProfilePostDownloadErrorToastB implements Runnable {
    final ProfilePostAdapter owner;

    ProfilePostDownloadErrorToastB(ProfilePostAdapter profilePostAdapter) {
        owner = profilePostAdapter;
    }

    @Override
    public final void run() {
        g.b.a.a_2.a(owner.getContext(), "Problem On download, Try Again After One Minute");
    }
}
