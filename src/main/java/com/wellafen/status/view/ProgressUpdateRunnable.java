package com.wellafen.status.view;

final class ProgressUpdateRunnable implements Runnable {
    final PostView postView;
    final int progress;

    ProgressUpdateRunnable(PostView postView, int progressRef) {
        this.postView = postView;
        this.progress = progressRef;
    }

    @Override
    public final void run() {
        this.postView.getPercentView().setText(String.valueOf(this.progress) + "%");
    }
}
