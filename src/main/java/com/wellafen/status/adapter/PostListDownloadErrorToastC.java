package com.wellafen.status.adapter;

/**
 * Third copy of the PostListAdapter download error text; keep all copies matching.
 */
final class PostListDownloadErrorToastC implements Runnable {
    final PostListAdapter owner;

    PostListDownloadErrorToastC(PostListAdapter postListAdapter) {
        this.owner = postListAdapter;
    }

    @Override
    public final void run() {
        g.b.a.a_2.a(this.owner.getContext(), "Problem On download, Try Again After One Minute");
    }
}
