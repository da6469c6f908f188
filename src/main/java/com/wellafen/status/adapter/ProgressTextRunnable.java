/*
 * Writes a percentage such as "42%" into ProfilePostAdapter's percent view when run.
 */
package com.wellafen.status.adapter;

import kotlin.jvm.internal.Ref;

final class ProgressTextRunnable implements Runnable {
    final ProfilePostAdapter owner;
    final Ref.IntRef progress;

    ProgressTextRunnable(ProfilePostAdapter profilePostAdapter, Ref.IntRef intRef) {
        this.owner = profilePostAdapter;
        this.progress = intRef;
    }

    /**
     * Copies the int into a new holder, so later changes in the caller are not seen. The other
     * constructor shares the caller's holder.
     */
    ProgressTextRunnable(ProfilePostAdapter profilePostAdapter, int progress) {
        this(profilePostAdapter, new Ref.IntRef());
        this.progress.element = progress;
    }

    @Override
    public final void run() {
        this.owner.getPercentView().setText(String.valueOf(this.progress.element) + "%");
    }
}
