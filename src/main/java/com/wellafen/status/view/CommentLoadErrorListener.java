package com.wellafen.status.view;

final class CommentLoadErrorListener implements c.b.a.s.a_2 {
    final CommentScrollListener owner;

    CommentLoadErrorListener(CommentScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public final void a(c.b.a.x x) {
        // Called when loading more comments fails. It passes the fixed network-error text.
        g.b.a.a_2.a(this.owner.owner, "Exception check yout network");
    }
}
