package com.wellafen.status.feed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.jetbrains.anko.ToastsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Error path of a refresh from PostsRefreshListener2: passes a fixed network message to toast and
 * leaves page, hasMore and the refresh spinner unchanged.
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
    }
}
