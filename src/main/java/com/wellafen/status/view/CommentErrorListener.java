package com.wellafen.status.view;

final class CommentErrorListener implements c.b.a.s.a_2 {
    final CommentSubmitListener owner;

    CommentErrorListener(CommentSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public final void a(c.b.a.x x) {
        // Called when a comment submission fails. It passes the fixed network-error text.
        g.b.a.a_2.a(this.owner.owner, "Exception check yout network");
    }
}
