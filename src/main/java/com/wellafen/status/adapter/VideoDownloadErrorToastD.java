/*
 * Posts the one-minute retry download error toast, obtaining the VideoAdapter's context through
 * its static accessor each time it runs.
 */
package com.wellafen.status.adapter;

final class VideoDownloadErrorToastD implements Runnable {
    final VideoAdapter owner;

    VideoDownloadErrorToastD(VideoAdapter videoAdapter) {
        this.owner = videoAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(VideoAdapter.getContext(this.owner), "Problem On download, Try Again After One Minute");
    }
}
