/*
 * Dismisses whichever dialog the ProfilePostAdapter holds when run is called. getDialog() is read
 * at that moment, not when this object is built.
 */
package com.wellafen.status.adapter;

final class DismissDialogRunnable2 implements Runnable {
    final ProfilePostAdapter adapter;

    DismissDialogRunnable2(ProfilePostAdapter profilePostAdapter) {
        this.adapter = profilePostAdapter;
    }

    @Override
    public final void run() {
        this.adapter.getDialog().dismiss();
    }
}
