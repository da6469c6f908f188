/*
 * Runnable that dismisses the ShareAdapter's current dialog when it runs.
 */
package com.wellafen.status.adapter;

final class DismissDialogRunnable implements Runnable {

    final ShareAdapter adapter;

    DismissDialogRunnable(ShareAdapter parent) {
        adapter = parent;
    }

    @Override
    public final void run() {
        adapter.getDialog().dismiss();
    }
}
