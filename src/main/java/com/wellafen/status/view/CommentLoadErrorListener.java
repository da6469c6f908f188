package com.wellafen.status.view;

final class CommentLoadErrorListener implements com.android.volley.Response.ErrorListener {
    final CommentScrollListener owner;

    CommentLoadErrorListener(CommentScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError x) {
        // Called when loading more comments fails. It passes the fixed network-error text, and
        // sets canLoadMore again, which the send cleared, so a later scroll asks for the same page.
        this.owner.comment.setCanLoadMore(true);
        org.jetbrains.anko.ToastsKt.toast(this.owner.comment, "Exception check yout network");
    }
}
