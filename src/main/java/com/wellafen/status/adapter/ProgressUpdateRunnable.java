package com.wellafen.status.adapter;

final class ProgressUpdateRunnable implements Runnable {

    final d.c.b.i progress;

    final ShareAdapter owner;

    ProgressUpdateRunnable(ShareAdapter parent, d.c.b.i progress) {
        owner = parent;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // Shows the value held in progress.a as a percentage, e.g. 42 becomes "42%".
        owner.getDialogTextView().setText(String.valueOf(progress.a) + "%");
    }
}
