package com.wellafen.status.view;

/**
 * Reports any follow failure as a network problem, and the buttons stay switched.
 */
final class FollowErrorListener implements c.b.a.s.a_2 {
    final FollowClickListener2 owner;

    FollowErrorListener(FollowClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public final void a(c.b.a.x volleyError) {
        g.b.a.a_2.a(this.owner.profileView, "Exception check yout network");
    }
}
