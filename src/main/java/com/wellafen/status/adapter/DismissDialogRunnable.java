package com.wellafen.status.adapter;

final class DismissDialogRunnable implements Runnable {

    final ShareAdapter owner;

    DismissDialogRunnable(ShareAdapter parent) {
        owner = parent;
    }

    /**
     * Only dismisses the adapter's dialog, which must exist when this runs.
     */
    @Override
    public final void run() {
        owner.getDialog().dismiss();
    }
}
