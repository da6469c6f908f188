package com.wellafen.status.adapter;

final class ProfileErrorListener implements c.b.a.s.a_2 {
    final LikeButtonClickListener2 owner;

    ProfileErrorListener(LikeButtonClickListener2 likeButtonClickListener2) {
        this.owner = likeButtonClickListener2;
    }

    @Override
    public final void a(c.b.a.x xVar) {
        // Reaches the context through owner.host; the error value xVar is not inspected.
        g.b.a.a_2.a(this.owner.host.getContext(), "Exception check yout network");
    }
}
