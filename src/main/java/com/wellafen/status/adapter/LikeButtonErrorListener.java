package com.wellafen.status.adapter;

/**
 * Error callback for the like request. The icon and liked state set before sending are not rolled
 * back.
 */
final class LikeButtonErrorListener implements c.b.a.s.a_2 {
    final LikeButtonClickListener owner;

    LikeButtonErrorListener(LikeButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void a(c.b.a.x error) {
        g.b.a.a_2.a(VideoAdapter.getContext(this.owner.owner), "Exception check yout network");
    }
}
