package com.wellafen.status.notification;

final class DismissDialogRunnable implements Runnable {
    final NotivideoPOst video;

    DismissDialogRunnable(NotivideoPOst video) {
        this.video = video;
    }

    @Override
    public final void run() {
        // Dismisses whichever dialog video holds when this runs, not when it was built.
        this.video.getDialog().dismiss();
    }
}
