package com.wellafen.status.adapter;

final class ProgressUpdateRunnable implements Runnable {

    final kotlin.jvm.internal.Ref.IntRef progress;

    final ShareAdapter owner;

    ProgressUpdateRunnable(ShareAdapter parent, kotlin.jvm.internal.Ref.IntRef progress) {
        owner = parent;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // Shows the value held in progress.element as a percentage, e.g. 42 becomes "42%".
        owner.getDialogTextView().setText(String.valueOf(progress.element) + "%");
    }
}
