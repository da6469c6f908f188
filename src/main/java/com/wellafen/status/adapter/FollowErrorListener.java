package com.wellafen.status.adapter;

import c.b.a.x;

/**
 * Shows a fixed network message for any error from the follow request. The error is not read.
 */
final class FollowErrorListener implements c.b.a.s.a_2 {
    final FollowButtonClickListener clickListener;

    FollowErrorListener(FollowButtonClickListener followButtonClickListener) {
        this.clickListener = followButtonClickListener;
    }

    @Override
    public final void a(x error) {
        g.b.a.a_2.a(this.clickListener.adapter.getContext(), "Exception check yout network");
    }
}
