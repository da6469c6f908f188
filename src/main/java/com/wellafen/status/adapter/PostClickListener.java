/*
 * Passes the post_id of the post at position in PostListAdapter's list to onPostSelected when the
 * row is clicked.
 */
package com.wellafen.status.adapter;

import android.view.View;

import org.json.JSONException;

final class PostClickListener implements View.OnClickListener {
    final PostListAdapter owner;
    final int position;

    PostClickListener(PostListAdapter parent, int position) {
        owner = parent;
        this.position = position;
    }

    @Override
    public void onClick(View it) {
        try {
            // position is fixed when the listener is made. A post without post_id throws a
            // JSONException, which is rethrown unchecked.
            owner.onPostSelected(owner.getPosts().getJSONObject(position).getString("post_id"));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
