package com.wellafen.status.adapter;

final class PostListFailToast implements Runnable {
    final PostListAdapter owner;

    PostListFailToast(PostListAdapter postListAdapter) {
        this.owner = postListAdapter;
    }

    @Override
    public final void run() {
        // Hands the bare text "Fail" to ToastsKt.toast with the owner's context.
        org.jetbrains.anko.ToastsKt.toast(this.owner.getContext(), "Fail");
    }
}
