/*
 * Volley error listener for a PostsFragment request. It ignores the error's details and shows a
 * fixed network message as a toast in the fragment view's context.
 */
package com.wellafen.status.feed;

import android.content.Context;

final class NetworkErrorListener implements com.android.volley.Response.ErrorListener {
    final PostsFragment fragment;

    NetworkErrorListener(PostsFragment postsFragment) {
        this.fragment = postsFragment;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        Context context = this.fragment.getMView().getContext();
        org.jetbrains.anko.ToastsKt.toast(context, "Exception check yout network");
    }
}
