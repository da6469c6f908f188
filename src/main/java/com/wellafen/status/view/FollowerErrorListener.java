package com.wellafen.status.view;

/**
 * Only reports the error. Page and hasMore stay unchanged, so the next scroll resends the same
 * page.
 */
final class FollowerErrorListener implements c.b.a.s.a_2 {
    final FollowerScrollListener owner;

    FollowerErrorListener(FollowerScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public final void a(c.b.a.x volleyError) {
        g.b.a.a_2.a(this.owner.folower, "Exception check yout network");
    }
}
