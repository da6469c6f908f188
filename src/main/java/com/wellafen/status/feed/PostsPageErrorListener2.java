package com.wellafen.status.feed;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.wellafen.status.ViewIds;

import org.jetbrains.anko.ToastsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Error path of a refresh from PostsRefreshListener2: passes a fixed network message to toast and
 * stops the refresh spinner; page and hasMore stay as the refresh set them.
 */
final class PostsPageErrorListener2 implements Response.ErrorListener {
    final PostsRefreshListener2 owner;

    PostsPageErrorListener2(PostsRefreshListener2 postsRefreshListener2) {
        this.owner = postsRefreshListener2;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Context context = this.owner.owner.getMView().getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "mView.context");
        ToastsKt.toast(context, "Exception check yout network");
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.owner.owner.getMView().findViewById(ViewIds.refreshLayout);
        swipeRefreshLayout.setRefreshing(false);
    }
}
