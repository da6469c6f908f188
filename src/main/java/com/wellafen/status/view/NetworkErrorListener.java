package com.wellafen.status.view;

final class NetworkErrorListener implements c.b.a.s.a_2 {
    final LikeClickListener owner;

    NetworkErrorListener(LikeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void a(c.b.a.x x) {
        // Called when the like request fails. It passes the fixed network-error text and the post
        // screen.
        g.b.a.a_2.a(this.owner.owner, "Exception check yout network");
    }
}
