package com.wellafen.status.feed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.jetbrains.anko.ToastsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Error listener for TypedPostsFragment: any Volley failure passes the fixed network message to
 * toast without touching page or view state.
 */
final class PostsErrorListener implements Response.ErrorListener {
    final TypedPostsFragment owner;

    PostsErrorListener(TypedPostsFragment typedPostsFragment) {
        this.owner = typedPostsFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Context context = this.owner.getMView().getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "mView.context");
        ToastsKt.toast(context, "Exception check yout network");
    }
}
