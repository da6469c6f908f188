/*
 * Runnable showing the retry-after-one-minute download error toast, using the context that the
 * static VideoAdapter.getContext returns for the owner.
 */
package com.wellafen.status.adapter;

final class VideoDownloadErrorToastB implements Runnable {
    final VideoAdapter owner;

    VideoDownloadErrorToastB(VideoAdapter videoAdapter) {
        this.owner = videoAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(VideoAdapter.getContext(this.owner), "Problem On download, Try Again After One Minute");
    }
}
