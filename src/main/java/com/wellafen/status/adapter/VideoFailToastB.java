/*
 * Shows the short "Fail" toast with the context VideoAdapter.getContext(owner) returns each time
 * this runnable runs.
 */
package com.wellafen.status.adapter;

final class VideoFailToastB implements Runnable {
    final VideoAdapter owner;

    VideoFailToastB(VideoAdapter videoAdapter) {
        this.owner = videoAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(VideoAdapter.getContext(this.owner), "Fail");
    }
}
