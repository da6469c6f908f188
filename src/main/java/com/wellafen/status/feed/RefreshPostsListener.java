/*
 * Handles the reply to a swipe refresh started by PostsRefreshListener3, and reaches the fragment
 * through that refresher. On a success value of 1, it stops the refresh indicator, replaces the
 * fragment's posts with the "data" array, attaches a new PostAdapter, hides the progress bar and
 * updates whether more pages can load. Unlike LoadPostsResponseListener, it does not set a layout
 * manager.
 */
package com.wellafen.status.feed;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wellafen.status.ViewIds;
import com.wellafen.status.adapter.PostAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

final class RefreshPostsListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final PostsRefreshListener3 refresher;

    RefreshPostsListener(PostsRefreshListener3 postsRefreshListener3) {
        this.refresher = postsRefreshListener3;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // Any value other than 1 takes the error branch, which stops the spinner too and reads
            // "data" as a string instead of an array.
            if (response.getInt("success") == 1) {
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.refresher.fragment.getMView().findViewById(ViewIds.refreshLayout);
                // The indicator is stopped first in both branches, so a JSON error later in either
                // branch still leaves it stopped.
                swipeRefreshLayout.setRefreshing(false);
                PostsFragment postsFragment = this.refresher.fragment;
                JSONArray data = response.getJSONArray("data");
                postsFragment.setPostsArray(data);
                RecyclerView recyclerView = (RecyclerView) this.refresher.fragment.getMView().findViewById(ViewIds.posts_recyclerview);

                // setPostsArray has to run before this line, because the adapter is built from
                // getPostsArray().
                recyclerView.setAdapter(new PostAdapter(this.refresher.fragment.getPostsArray()));
                ProgressBar progressBar = (ProgressBar) this.refresher.fragment.getMView().findViewById(ViewIds.progress);
                progressBar.setVisibility(View.GONE);
                // Only a page of exactly 10 items keeps loading enabled. For example, 10 items set
                // canLoad to true, while 7 or 12 set it to false. LoadPostsResponseListener
                // instead checks for fewer than 10.
                if (response.getJSONArray("data").length() != 10) {
                    this.refresher.fragment.setCanLoad(false);
                    return;
                } else {
                    this.refresher.fragment.setCanLoad(true);
                    return;
                }
            }
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.refresher.fragment.getMView().findViewById(ViewIds.refreshLayout);
            swipeRefreshLayout.setRefreshing(false);
            Context context = this.refresher.fragment.getMView().getContext();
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
