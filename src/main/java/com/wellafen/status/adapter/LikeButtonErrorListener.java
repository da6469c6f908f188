/*
 * Volley error callback for the like request sent by LikeButtonClickListener. It only toasts a
 * fixed network message on the video adapter's context and leaves the flipped like state as it is.
 */
package com.wellafen.status.adapter;

final class LikeButtonErrorListener implements com.android.volley.Response.ErrorListener {
    final LikeButtonClickListener clickListener;

    LikeButtonErrorListener(LikeButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(VideoAdapter.getContext(this.clickListener.adapter), "Exception check yout network");
    }
}
