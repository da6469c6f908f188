package com.wellafen.status.adapter;

final class PostListPercentUpdater implements Runnable {
    final PostListAdapter owner;
    final d.c.b.i progress;

    PostListPercentUpdater(PostListAdapter postListAdapter, d.c.b.i iVar) {
        this.owner = postListAdapter;
        this.progress = iVar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Shows progress.a with a percent sign, e.g. 42 becomes "42%"; main thread only.
        this.owner.getPercentView().setText(String.valueOf(this.progress.a) + "%");
    }
}
