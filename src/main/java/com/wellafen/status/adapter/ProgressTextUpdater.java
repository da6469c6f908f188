/*
 * Writes the held progress, such as "7%", into PostListAdapter's percent view when run.
 */
package com.wellafen.status.adapter;

import kotlin.jvm.internal.Ref;

final class ProgressTextUpdater implements Runnable {
    final PostListAdapter owner;
    final Ref.IntRef progress;

    ProgressTextUpdater(PostListAdapter postListAdapter, Ref.IntRef intRef) {
        this.owner = postListAdapter;
        this.progress = intRef;
    }

    /**
     * progress[0] is read once, here. Later writes to the array are not seen, and an empty array
     * throws.
     */
    ProgressTextUpdater(PostListAdapter postListAdapter, int[] progress) {
        this(postListAdapter, new Ref.IntRef());
        this.progress.element = progress[0];
    }

    @Override
    public final void run() {
        this.owner.getPercentView().setText(String.valueOf(this.progress.element) + "%");
    }
}
