package com.wellafen.status.adapter;

final class VideoPercentUpdaterB implements Runnable {
    final d.c.b.i progress;
    final VideoAdapter owner;

    VideoPercentUpdaterB(VideoAdapter videoAdapter, d.c.b.i iVar) {
        this.owner = videoAdapter;
        this.progress = iVar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Writes progress.a plus "%" to the owner's text view, e.g. 7 shows "7%".
        this.owner.getTextView().setText(String.valueOf(this.progress.a) + "%");
    }
}
