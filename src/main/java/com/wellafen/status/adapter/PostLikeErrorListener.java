/*
 * Error callback for PostLikeClickListener's request. Any Volley failure toasts a network message
 * in the fragment's context, and the like toggle already made is left in place.
 */
package com.wellafen.status.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class PostLikeErrorListener implements Response.ErrorListener {

    final PostLikeClickListener owner;

    PostLikeErrorListener(PostLikeClickListener parent) {
        owner = parent;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(owner.owner.getContext(), "Exception check yout network");
    }

}
