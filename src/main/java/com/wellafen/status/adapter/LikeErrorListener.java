package com.wellafen.status.adapter;

final class LikeErrorListener implements com.android.volley.Response.ErrorListener {
    final LikeClickListener this$0;

    LikeErrorListener(LikeClickListener likeClickListener) {
        this.this$0 = likeClickListener;
    }

    /**
     * Only the message is passed; the like button keeps the state set on click.
     */
    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.this$0.this$0.getContext(), "Exception check yout network");
    }
}
