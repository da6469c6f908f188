/*
 * Error callback for the profile-feed like request. On any Volley failure it toasts a network
 * message, and the like button and the liked flag, already flipped, stay as they are.
 */
package com.wellafen.status.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class FeedLikeErrorListener implements Response.ErrorListener {

    final FeedLikeClickListener clickListener;

    FeedLikeErrorListener(FeedLikeClickListener parent) {
        clickListener = parent;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(clickListener.adapter.getContext(), "Exception check yout network");
    }

}
