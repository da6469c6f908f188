package com.wellafen.status.notification;

final class DismissDialogRunnable implements Runnable {
    final NotivideoPOst activity;

    DismissDialogRunnable(NotivideoPOst activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Dismisses whichever dialog activity holds when this runs, not when it was built.
        this.activity.getDialog().dismiss();
    }
}
