/*
 * Volley error callback for PostImage requests that shows a fixed network-error toast on that
 * screen for any error.
 */
package com.wellafen.status.view;

final class PostImageErrorListener implements com.android.volley.Response.ErrorListener {
    final PostImage owner;

    PostImageErrorListener(PostImage owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.owner, "Exception check yout network");
    }
}
