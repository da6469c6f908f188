/*
 * Volley error callback for posting a comment; on any failure it shows a fixed network-error toast
 * on the Comment screen held by the submit listener.
 */
package com.wellafen.status.view;

final class CommentErrorListener implements com.android.volley.Response.ErrorListener {
    final CommentSubmitListener owner;

    CommentErrorListener(CommentSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError x) {
        org.jetbrains.anko.ToastsKt.toast(this.owner.owner, "Exception check yout network");
    }
}
