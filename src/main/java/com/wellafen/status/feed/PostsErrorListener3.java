package com.wellafen.status.feed;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wellafen.status.ViewIds;

/**
 * Error side of the refresh request. It passes a network message to toast and stops the
 * swipe refresh indicator so it does not keep spinning after a failure.
 */
final class PostsErrorListener3 implements com.android.volley.Response.ErrorListener {
    final PostsRefreshListener3 refresher;

    PostsErrorListener3(PostsRefreshListener3 postsRefreshListener3) {
        this.refresher = postsRefreshListener3;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        Context context = this.refresher.fragment.getMView().getContext();
        org.jetbrains.anko.ToastsKt.toast(context, "Exception check yout network");
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.refresher.fragment.getMView().findViewById(ViewIds.refreshLayout);
        swipeRefreshLayout.setRefreshing(false);
    }
}
