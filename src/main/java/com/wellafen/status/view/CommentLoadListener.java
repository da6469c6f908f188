/*
 * Handles a page of comments loaded while scrolling: on success it appends each returned item to
 * the comment array of the Comment screen, refreshes the RecyclerView adapter and decides whether
 * another page may be loaded. The page counter and the canLoadMore flag on that screen are shared
 * with the scroll listener that sent the request.
 */
package com.wellafen.status.view;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

final class CommentLoadListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final CommentScrollListener owner;
    final RecyclerView recyclerView;

    CommentLoadListener(CommentScrollListener owner, RecyclerView recyclerView) {
        this.owner = owner;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // A reply whose success is not 1 is ignored, leaving page and canLoadMore unchanged.
            if (response.getInt("success") == 1) {
                // Items go after the existing ones, so earlier pages stay in place.
                for (int k = 0; k < response.getJSONArray("data").length(); k++) {
                    JSONObject json = response.getJSONArray("data").getJSONObject(k);
                    this.owner.comment.getCommentArray().put(json);
                }
                RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    // Fewer than 20 items means the last page. Otherwise the page number goes up
                    // by one, for example from 2 to 3, and the next scroll may load it.
                    if (response.getJSONArray("data").length() < 20) {
                        this.owner.comment.setCanLoadMore(false);
                    } else {
                        this.owner.comment.setPage(this.owner.comment.getPage()+1);
                        this.owner.comment.setCanLoadMore(true);
                    }
                    org.jetbrains.anko.ToastsKt.toast(this.owner.comment, response.toString());
                }
                else {
                    // A RecyclerView without an adapter throws a NullPointerException after the
                    // items were already added.
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
