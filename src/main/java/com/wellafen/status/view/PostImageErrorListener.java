package com.wellafen.status.view;

final class PostImageErrorListener implements c.b.a.s.a_2 {
    final PostImage owner;

    PostImageErrorListener(PostImage owner) {
        this.owner = owner;
    }

    @Override
    public final void a(c.b.a.x x) {
        // Called when the PostImage request fails. It passes the fixed network-error text.
        g.b.a.a_2.a(this.owner, "Exception check yout network");
    }
}
