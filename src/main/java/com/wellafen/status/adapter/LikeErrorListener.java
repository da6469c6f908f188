package com.wellafen.status.adapter;

final class LikeErrorListener implements c.b.a.s.a_2 {
    final LikeClickListener this$0;

    LikeErrorListener(LikeClickListener likeClickListener) {
        this.this$0 = likeClickListener;
    }

    /**
     * Only the message is passed; the like button keeps the state set on click.
     */
    @Override
    public final void a(c.b.a.x error) {
        g.b.a.a_2.a(this.this$0.this$0.getContext(), "Exception check yout network");
    }
}
