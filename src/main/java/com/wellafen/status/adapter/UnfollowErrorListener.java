package com.wellafen.status.adapter;

import c.b.a.x;

/**
 * Shows a fixed network message for any error from the unfollow request. The error is not read.
 */
final class UnfollowErrorListener implements c.b.a.s.a_2 {
    final UnfollowConfirmListener holder;

    UnfollowErrorListener(UnfollowConfirmListener unfollowConfirmListener) {
        this.holder = unfollowConfirmListener;
    }

    @Override
    public final void a(x error) {
        g.b.a.a_2.a(this.holder.owner.adapter.getContext(), "Exception check yout network");
    }
}
