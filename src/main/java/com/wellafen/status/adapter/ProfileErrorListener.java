package com.wellafen.status.adapter;

final class ProfileErrorListener implements com.android.volley.Response.ErrorListener {
    final LikeButtonClickListener2 owner;

    ProfileErrorListener(LikeButtonClickListener2 likeButtonClickListener2) {
        this.owner = likeButtonClickListener2;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        // Reaches the context through owner.host; the error value itself is not inspected.
        org.jetbrains.anko.ToastsKt.toast(this.owner.host.getContext(), "Exception check yout network");
    }
}
