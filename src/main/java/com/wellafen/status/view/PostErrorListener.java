/*
 * Volley error callback that shows a fixed network-error toast on the PostView screen, whatever
 * the error.
 */
package com.wellafen.status.view;

final class PostErrorListener implements com.android.volley.Response.ErrorListener {
    final PostView owner;

    PostErrorListener(PostView owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.owner, "Exception check yout network");
    }
}
