package com.wellafen.status.adapter;

/**
 * Error callback. It hands the adapter's context and a fixed network message to ToastsKt.toast.
 */
final class DoubleTapLikeErrorListener implements com.android.volley.Response.ErrorListener {
    final DoubleTapLikeListener tapListener;

    DoubleTapLikeErrorListener(DoubleTapLikeListener tapListener) {
        this.tapListener = tapListener;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.tapListener.adapter.getContext(), "Exception check yout network");
    }
}
