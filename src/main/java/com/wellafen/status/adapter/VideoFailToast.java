/*
 * Runnable that shows a bare "Fail" toast, taking the context from the VideoAdapter through its
 * static accessor when run.
 */
package com.wellafen.status.adapter;

final class VideoFailToast implements Runnable {
    final VideoAdapter owner;

    VideoFailToast(VideoAdapter videoAdapter) {
        this.owner = videoAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(VideoAdapter.getContext(this.owner), "Fail");
    }
}
