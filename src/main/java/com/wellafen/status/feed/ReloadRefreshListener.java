/*
 * Pull-to-refresh for CategoryPostsFragment: each swipe posts the fragment's request params to the
 * tags filter URL. ReloadResponseListener and ReloadErrorListener handle the reply.
 */
package com.wellafen.status.feed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.wellafen.status.ApiUrls;

final class ReloadRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CategoryPostsFragment owner;

    ReloadRefreshListener(CategoryPostsFragment categoryPostsFragment) {
        this.owner = categoryPostsFragment;
    }

    @Override
    public final void onRefresh() {
        // Volley.newRequestQueue builds and starts a new queue on every swipe instead of using
        // AppApplication's queue.
        Volley.newRequestQueue(this.owner.getMView().getContext()).add(new JsonObjectRequest(Request.Method.POST, ApiUrls.GET_TAGS_FILTER_URL, this.owner.getRequestParams(), new ReloadResponseListener<>(this), new ReloadErrorListener(this)));
    }
}
