package com.wellafen.status.adapter;

/**
 * Handles a failed like request by toasting a network message through the adapter of the
 * originating click listener. The locally toggled like stays as it is.
 */
final class LikeErrorListener implements com.android.volley.Response.ErrorListener {
    final LikeClickListener clickListener;

    LikeErrorListener(LikeClickListener likeClickListener) {
        this.clickListener = likeClickListener;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.clickListener.adapter.getContext(), "Exception check yout network");
    }
}
