package com.wellafen.status.feed;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wellafen.status.ViewIds;

/**
 * Error side of the refresh request. It passes a network message to g.b.a.a_2.a and stops the
 * swipe refresh indicator so it does not keep spinning after a failure.
 */
final class PostsErrorListener3 implements c.b.a.s.a_2 {
    final PostsRefreshListener3 refresher;

    PostsErrorListener3(PostsRefreshListener3 postsRefreshListener3) {
        this.refresher = postsRefreshListener3;
    }

    @Override
    public final void a(c.b.a.x error) {
        Context context = this.refresher.fragment.getMView().getContext();
        g.b.a.a_2.a(context, "Exception check yout network");
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.refresher.fragment.getMView().findViewById(ViewIds.refreshLayout);
        swipeRefreshLayout.setRefreshing(false);
    }
}
