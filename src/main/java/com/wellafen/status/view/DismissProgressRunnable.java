/*
 * Closes the dialog owned by the given PostView when run, for use as a deferred step.
 */
package com.wellafen.status.view;

final class DismissProgressRunnable implements Runnable {
    final PostView postView;

    DismissProgressRunnable(PostView postView) {
        this.postView = postView;
    }

    @Override
    public final void run() {
        this.postView.getDialog().dismiss();
    }
}
