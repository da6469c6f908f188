/*
 * Runnable that toasts a retry-later download message through the video adapter's context and
 * touches no other adapter state.
 */
package com.wellafen.status.adapter;

final class DownloadFailedNotifier implements Runnable {
    final VideoAdapter adapter;

    DownloadFailedNotifier(VideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(VideoAdapter.getContext(this.adapter), "Problem On download, Try Again After One Minute");
    }
}
