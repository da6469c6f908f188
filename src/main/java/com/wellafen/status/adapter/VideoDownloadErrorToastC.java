package com.wellafen.status.adapter;

/**
 * Third copy of the VideoAdapter download error text; keep all copies matching.
 */
final class VideoDownloadErrorToastC implements Runnable {
    final VideoAdapter owner;

    VideoDownloadErrorToastC(VideoAdapter videoAdapter) {
        this.owner = videoAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        g.b.a.a_2.a(VideoAdapter.getContext(this.owner), "Problem On download, Try Again After One Minute");
    }
}
