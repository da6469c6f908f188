/*
 * Shows a network-failure toast when the comment-delete POST built by DeleteCommentClickListener2
 * fails, reaching the context through that listener's adapter.
 */
package com.wellafen.status.adapter;

import com.android.volley.VolleyError;

final class CommentDeleteErrorListener implements com.android.volley.Response.ErrorListener {

    final DeleteCommentClickListener2 clickListener;

    CommentDeleteErrorListener(DeleteCommentClickListener2 deleteCommentClickListener2) {
        this.clickListener = deleteCommentClickListener2;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The error details are not read, so every failure gets the same message.
        org.jetbrains.anko.ToastsKt.toast(this.clickListener.adapter.getContext(), "Exception check yout network");
    }
}
