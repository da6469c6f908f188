package com.wellafen.status.adapter;

import kotlin.jvm.internal.Ref;

/**
 * Shows the shared progress value as a percent label, e.g. 100 becomes "100%".
 */
final class ProgressTextUpdaterB implements Runnable {
    final ProfilePostAdapter this$0;
    final Ref.IntRef $progress;

    ProgressTextUpdaterB(ProfilePostAdapter profilePostAdapter, Ref.IntRef intRef) {
        this.this$0 = profilePostAdapter;
        this.$progress = intRef;
    }

    @Override
    public final void run() {
        this.this$0.getTextdilopag().setText(String.valueOf(this.$progress.element) + "%");
    }
}
