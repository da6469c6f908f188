package com.wellafen.status.adapter;

/**
 * Error callback. It hands the adapter's context and a fixed network message to g.b.a.a_2.a.
 */
final class DoubleTapLikeErrorListener implements c.b.a.s.a_2 {
    final DoubleTapLikeListener owner;

    DoubleTapLikeErrorListener(DoubleTapLikeListener owner) {
        this.owner = owner;
    }

    @Override
    public final void a(c.b.a.x error) {
        g.b.a.a_2.a(this.owner.adapter.getContext(), "Exception check yout network");
    }
}
