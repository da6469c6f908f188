package com.wellafen.status.adapter;

import c.b.a.x;

/**
 * Shows a fixed network message for any error from the comment delete request. The error is not
 * read.
 */
final class CommentDeleteErrorListener implements c.b.a.s.a_2 {

    final DeleteCommentClickListener2 clickListener;

    CommentDeleteErrorListener(DeleteCommentClickListener2 deleteCommentClickListener2) {
        this.clickListener = deleteCommentClickListener2;
    }

    @Override
    public final void a(x error) {
        g.b.a.a_2.a(this.clickListener.adapter.getContext(), "Exception check yout network");
    }
}
