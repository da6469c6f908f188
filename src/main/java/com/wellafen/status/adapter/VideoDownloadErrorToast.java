package com.wellafen.status.adapter;

/**
 * Hands the retry-after-one-minute download error text to ToastsKt.toast for the video owner.
 */
final class VideoDownloadErrorToast implements Runnable {
    final VideoAdapter owner;

    VideoDownloadErrorToast(VideoAdapter videoAdapter) {
        this.owner = videoAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(VideoAdapter.getContext(this.owner), "Problem On download, Try Again After One Minute");
    }
}
