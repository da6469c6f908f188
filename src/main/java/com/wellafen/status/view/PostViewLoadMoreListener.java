package com.wellafen.status.view;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

/**
 * Appends one page of comments to the shared comments array and then refreshes the existing
 * adapter.
 */
final class PostViewLoadMoreListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final PostViewScrollListener owner;
    final RecyclerView recyclerView;

    PostViewLoadMoreListener(PostViewScrollListener owner, RecyclerView recyclerView) {
        this.owner = owner;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            if (response.getInt("success") == 1) {
                int count = response.getJSONArray("data").length();

                JSONObject item;
                PostView postView;
                // Items are appended in response order. The array is extended, never replaced.
                for (int i = 0; i < count; ++i) {
                    item = response.getJSONArray("data").getJSONObject(i);
                    postView = this.owner.view;
                    postView.getCommentArray().put(item);
                }

                RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
                adapter.notifyDataSetChanged();
                count = response.getJSONArray("data").length();
                // A page shorter than 20 is taken as the last one. Only a full page advances the
                // counter and enables paging again; for example, 20 items on page 2 makes the next
                // request ask for page 3.
                if (count < 20) {
                    this.owner.view.setCanPaginate(false);
                } else {
                    postView = this.owner.view;
                    postView.setPage(postView.getPage() + 1);
                    postView.setCanPaginate(true);
                }

                PostView current = this.owner.view;
                String responseText = response.toString();
                // The full response text is passed on after every successful page.
                org.jetbrains.anko.ToastsKt.toast(current, responseText);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
