package com.wellafen.status.adapter;

/**
 * Same text as the other ProfilePostAdapter download error runnables; keep them matching.
 */
final class ProfilePostDownloadErrorToastC implements Runnable {
    final ProfilePostAdapter owner;

    ProfilePostDownloadErrorToastC(ProfilePostAdapter profilePostAdapter) {
        owner = profilePostAdapter;
    }

    @Override
    public final void run() {
        g.b.a.a_2.a(owner.getContext(), "Problem On download, Try Again After One Minute");
    }
}
