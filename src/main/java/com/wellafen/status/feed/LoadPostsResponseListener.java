/*
 * Handles the JSON reply to a posts request for a PostsFragment. On a success value of 1, it lays
 * the posts list out as a three-column grid, stores the "data" array on the fragment, attaches a
 * new PostAdapter, hides the progress bar and decides whether more pages can load. Any other
 * success value shows "data" as text in a toast.
 */
package com.wellafen.status.feed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellafen.status.ViewIds;
import com.wellafen.status.adapter.PostAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoadPostsResponseListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final PostsFragment fragment;

    LoadPostsResponseListener(PostsFragment postsFragment) {
        this.fragment = postsFragment;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // getInt throws if "success" is missing or not numeric, and sneakyThrow passes that
            // exception on to the caller unwrapped.
            if (response.getInt("success") == 1) {
                Log.e("aSdasdasd", response.getJSONArray("data").toString());
                RecyclerView recyclerView = (RecyclerView) this.fragment.getMView().findViewById(ViewIds.posts_recyclerview);
                // A span count of 3 puts three posts in each row. A new layout manager replaces
                // the earlier one on every successful reply.
                recyclerView.setLayoutManager(new GridLayoutManager(this.fragment.getMView().getContext(), 3));

                PostsFragment postsFragment = this.fragment;
                JSONArray data = response.getJSONArray("data");
                postsFragment.setPostsArray(data);
                RecyclerView postList = (RecyclerView) this.fragment.getMView().findViewById(ViewIds.posts_recyclerview);

                // The adapter reads the array back from the fragment, so setPostsArray must run
                // first. A new adapter replaces the list's contents instead of adding to them.
                postList.setAdapter(new PostAdapter(this.fragment.getPostsArray()));
                ProgressBar progressBar = (ProgressBar) this.fragment.getMView().findViewById(ViewIds.progress);
                progressBar.setVisibility(View.GONE);
                // A page with fewer than 10 items marks the end of the list. For example, 7 items
                // set canLoad to false, while 10 or 12 items set it to true.
                if (response.getJSONArray("data").length() < 10) {
                    this.fragment.setCanLoad(false);
                    return;
                } else {
                    this.fragment.setCanLoad(true);
                    return;
                }
            }
            // Any success value other than 1 sends the "data" field, read as a string, to
            // toast.
            Context context = this.fragment.getMView().getContext();
            String string = response.getString("data");
            org.jetbrains.anko.ToastsKt.toast(context, string);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions such as JSONException without wrapping them.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
