package com.wellafen.status.adapter;

/**
 * Error callback. It hands the adapter's context and a fixed network message to ToastsKt.toast.
 */
final class DoubleTapLikeErrorListener implements com.android.volley.Response.ErrorListener {
    final DoubleTapLikeListener owner;

    DoubleTapLikeErrorListener(DoubleTapLikeListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.owner.adapter.getContext(), "Exception check yout network");
    }
}
