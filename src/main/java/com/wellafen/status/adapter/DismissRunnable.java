/*
 * Dismisses the dialog the PostListAdapter holds at the moment run executes, not the one held at
 * construction.
 */
package com.wellafen.status.adapter;

final class DismissRunnable implements Runnable {
    final PostListAdapter adapter;

    DismissRunnable(PostListAdapter postListAdapter) {
        this.adapter = postListAdapter;
    }

    @Override
    public final void run() {
        this.adapter.getDialog().dismiss();
    }
}
