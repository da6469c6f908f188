package com.wellafen.status.view;

/**
 * Every request error gets the same fixed network message, whatever its cause.
 */
final class PostViewLoadMoreErrorListener implements c.b.a.s.a_2 {
    final PostViewScrollListener owner;

    PostViewLoadMoreErrorListener(PostViewScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public final void a(c.b.a.x error) {
        g.b.a.a_2.a(this.owner.view, "Exception check yout network");
    }
}
