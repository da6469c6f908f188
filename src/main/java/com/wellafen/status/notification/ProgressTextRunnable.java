/*
 * Runnable that writes the progress count held in a shared IntRef into the activity's percent
 * TextView. The value is read when run executes, not when the runnable is built.
 */
package com.wellafen.status.notification;

final class ProgressTextRunnable implements Runnable {
    final NotivideoPOst activity;
    final kotlin.jvm.internal.Ref.IntRef progress;

    ProgressTextRunnable(NotivideoPOst activity, kotlin.jvm.internal.Ref.IntRef progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // Appends "%" to progress.element, e.g. 42 becomes "42%".
        this.activity.getTextView().setText(String.valueOf(progress.element) + "%");
    }
}
