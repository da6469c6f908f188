/*
 * Runnable that writes a download percentage into the PostListAdapter's percent view, which
 * ShareButtonClickListener sets when it opens its dialog.
 */
package com.wellafen.status.adapter;

final class PostListPercentUpdater implements Runnable {
    final PostListAdapter owner;
    final kotlin.jvm.internal.Ref.IntRef progress;

    PostListPercentUpdater(PostListAdapter postListAdapter, kotlin.jvm.internal.Ref.IntRef progress) {
        this.owner = postListAdapter;
        this.progress = progress;
    }

    /**
     * Copies progress[0] once here, so later writes to the array are not seen, unlike the IntRef
     * constructor, which shares the live ref.
     */
    PostListPercentUpdater(PostListAdapter postListAdapter, int[] progress) {
        this(postListAdapter, new kotlin.jvm.internal.Ref.IntRef());
        this.progress.element = progress[0];
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Shows progress.element with a percent sign, e.g. 42 becomes "42%"; main thread only.
        this.owner.getPercentView().setText(String.valueOf(this.progress.element) + "%");
    }
}
