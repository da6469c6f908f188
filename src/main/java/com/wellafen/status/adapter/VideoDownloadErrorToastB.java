package com.wellafen.status.adapter;

/**
 * Same text as VideoDownloadErrorToast; change both together to keep the messages matching.
 */
final class VideoDownloadErrorToastB implements Runnable {
    final VideoAdapter owner;

    VideoDownloadErrorToastB(VideoAdapter videoAdapter) {
        this.owner = videoAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        g.b.a.a_2.a(VideoAdapter.getContext(this.owner), "Problem On download, Try Again After One Minute");
    }
}
