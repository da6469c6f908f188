package com.wellafen.status.view;

final class ProgressPercentRunnable implements Runnable {

    final d.c.b.i progress;

    final PostView postView;

    ProgressPercentRunnable(PostView postView, d.c.b.i progress) {
        this.postView = postView;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // progress.a is read when the runnable runs, not when it was built. A value of 42 shows as
        // "42%".
        this.postView.getPercentView().setText(String.valueOf(this.progress.a) + "%");
    }
}
