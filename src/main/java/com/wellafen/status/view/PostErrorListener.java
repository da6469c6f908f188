package com.wellafen.status.view;

final class PostErrorListener implements c.b.a.s.a_2 {
    final PostView owner;

    PostErrorListener(PostView owner) {
        this.owner = owner;
    }

    @Override
    public final void a(c.b.a.x x) {
        // Called when the PostView request fails. It passes the fixed network-error text.
        g.b.a.a_2.a(this.owner, "Exception check yout network");
    }
}
