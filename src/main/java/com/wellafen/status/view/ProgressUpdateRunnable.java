package com.wellafen.status.view;

final class ProgressUpdateRunnable implements Runnable {
    final PostView postView;
    final kotlin.jvm.internal.Ref.IntRef progress;

    ProgressUpdateRunnable(PostView postView, kotlin.jvm.internal.Ref.IntRef progressRef) {
        this.postView = postView;
        this.progress = progressRef;
    }

    @Override
    public final void run() {
        this.postView.getPercentView().setText(String.valueOf(this.progress.element) + "%");
    }
}
