package com.wellafen.status.view;

final class ProgressPercentRunnable implements Runnable {

    final kotlin.jvm.internal.Ref.IntRef progress;

    final PostView postView;

    ProgressPercentRunnable(PostView postView, kotlin.jvm.internal.Ref.IntRef progress) {
        this.postView = postView;
        this.progress = progress;
    }

    ProgressPercentRunnable(PostView postView, int progress) {
        this(postView, new kotlin.jvm.internal.Ref.IntRef());
        this.progress.element = progress;
    }

    @Override
    public final void run() {
        // progress.element is read when the runnable runs, not when it was built. A value of 42 shows as
        // "42%".
        this.postView.getPercentView().setText(String.valueOf(this.progress.element) + "%");
    }
}
