/*
 * Volley error callback for the like request; it shows a fixed network-error toast on the video
 * post screen reached through the click listener.
 */
package com.wellafen.status.view;

final class NetworkErrorListener implements com.android.volley.Response.ErrorListener {
    final LikeClickListener owner;

    NetworkErrorListener(LikeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError x) {
        org.jetbrains.anko.ToastsKt.toast(this.owner.owner, "Exception check yout network");
    }
}
