/*
 * Writes a captured progress value into PostView's percent label when run; for example a progress
 * of 42 shows as 42%.
 */
package com.wellafen.status.view;

final class ProgressUpdateRunnable implements Runnable {
    final PostView postView;
    final int progress;

    ProgressUpdateRunnable(PostView postView, int progress) {
        this.postView = postView;
        this.progress = progress;
    }

    @Override
    public final void run() {
        this.postView.getPercentView().setText(String.valueOf(this.progress) + "%");
    }
}
