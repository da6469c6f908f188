package com.wellafen.status.adapter;

/**
 * Error callback for the like request. The icon and liked state set before sending are not rolled
 * back.
 */
final class LikeButtonErrorListener implements com.android.volley.Response.ErrorListener {
    final LikeButtonClickListener owner;

    LikeButtonErrorListener(LikeButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(VideoAdapter.getContext(this.owner.owner), "Exception check yout network");
    }
}
