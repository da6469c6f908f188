package com.wellafen.status.adapter;

final class DismissDialogRunnable2 implements Runnable {
    final ProfilePostAdapter this$0;

    DismissDialogRunnable2(ProfilePostAdapter profilePostAdapter) {
        this.this$0 = profilePostAdapter;
    }

    @Override
    public final void run() {
        // Dismisses whichever dialog the adapter holds now, which is the most recently set one.
        this.this$0.getDialog().dismiss();
    }
}
