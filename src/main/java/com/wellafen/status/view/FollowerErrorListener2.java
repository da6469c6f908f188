package com.wellafen.status.view;

final class FollowerErrorListener2 implements c.b.a.s.a_2 {
    final Folower follower;

    FollowerErrorListener2(Folower folower) {
        this.follower = folower;
    }

    @Override
    public final void a(c.b.a.x error) {
        g.b.a.a_2.a(this.follower, "Exception check yout network");
    }
}
