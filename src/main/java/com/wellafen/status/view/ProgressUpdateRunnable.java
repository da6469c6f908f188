package com.wellafen.status.view;

final class ProgressUpdateRunnable implements Runnable {
    final PostView postView;
    final d.c.b.i progress;

    ProgressUpdateRunnable(PostView postView, d.c.b.i progressRef) {
        this.postView = postView;
        this.progress = progressRef;
    }

    @Override
    public final void run() {
        this.postView.getPercentView().setText(String.valueOf(this.progress.a) + "%");
    }
}
