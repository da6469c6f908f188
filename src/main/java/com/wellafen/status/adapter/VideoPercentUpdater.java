package com.wellafen.status.adapter;

final class VideoPercentUpdater implements Runnable {
    final kotlin.jvm.internal.Ref.IntRef progress;
    final VideoAdapter owner;

    VideoPercentUpdater(VideoAdapter videoAdapter, kotlin.jvm.internal.Ref.IntRef progress) {
        this.owner = videoAdapter;
        this.progress = progress;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Writes progress.element plus "%" to the owner's text view, e.g. 7 shows "7%".
        this.owner.getTextView().setText(String.valueOf(this.progress.element) + "%");
    }
}
