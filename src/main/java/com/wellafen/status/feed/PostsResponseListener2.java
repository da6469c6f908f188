/*
 * Handles one page of search results. When success is 1 it appends each entry of data to the
 * shared posts array, decides from the page size whether more pages remain, redraws the list and
 * hides the loader. Otherwise it hides the loader, steps the page number back and shows the
 * server's message.
 */
package com.wellafen.status.feed;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

import com.wellafen.status.ViewIds;

/**
 * Handles a page of results. Here owner is a SearchScrollListener, and its own fragment field
 * holds the posts and paging state.
 */
final class PostsResponseListener2<T> implements Listener<JSONObject> {
    final SearchScrollListener owner;

    PostsResponseListener2(SearchScrollListener listener) {
        this.owner = listener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            if (response.getInt("success") == 1) {
                Log.e("arraylist new", response.toString());

                int i;
                // Entries are appended, so earlier pages stay in the list the adapter shows.
                for (i = 0; i < response.getJSONArray("data").length(); ++i) {
                    JSONObject item = response.getJSONArray("data").getJSONObject(i);
                    this.owner.fragment.getPosts().put(item);
                }
                // Fewer than 10 entries ends paging: a page of 7 sets hasMore false, while a page
                // of exactly 10 keeps it true.
                if (response.getJSONArray("data").length() < 10) {
                    this.owner.fragment.setHasMore(false);
                } else {
                    this.owner.fragment.setHasMore(true);
                }

                RecyclerView recyclerView = (RecyclerView) this.owner.fragment.getMView().findViewById(ViewIds.posts_recyclerview);
                // The list must already have an adapter, or the refresh below throws.
                RecyclerView.Adapter adapter = recyclerView.getAdapter();

                adapter.notifyDataSetChanged();
                ProgressBar loader = (ProgressBar) this.owner.fragment.getMView().findViewById(ViewIds.loader);
                loader.setVisibility(View.GONE);
            } else {
                ProgressBar loader = (ProgressBar) this.owner.fragment.getMView().findViewById(ViewIds.loader);
                loader.setVisibility(View.GONE);
                // The page is stepped back so it is asked for again, but hasMore is left as it
                // was.
                this.owner.fragment.setPage(this.owner.fragment.getPage() - 1);
                org.jetbrains.anko.ToastsKt.toast(this.owner.fragment.getMView().getContext(), response.getString("message"));
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
