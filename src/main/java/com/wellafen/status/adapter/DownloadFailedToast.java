/*
 * Runnable that toasts the same retry-later download message, but through an AdPostListFragment
 * kept in a field named adapter.
 */
package com.wellafen.status.adapter;

final class DownloadFailedToast implements Runnable {
    final AdPostListFragment adapter;

    DownloadFailedToast(AdPostListFragment fragment) {
        this.adapter = fragment;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.adapter.getContext(), "Problem On download, Try Again After One Minute");
    }
}
