/*
 * Volley error callback for the share flow that shows a network-check toast on the PostView
 * reached through the share click listener.
 */
package com.wellafen.status.view;

final class PostViewErrorListener implements com.android.volley.Response.ErrorListener {
    final PostShareClickListener clickListener;

    PostViewErrorListener(PostShareClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.clickListener.postView, "Exception check yout network");
    }
}
