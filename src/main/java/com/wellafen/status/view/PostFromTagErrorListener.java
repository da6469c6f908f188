package com.wellafen.status.view;

/**
 * Every request error gets the same fixed network message, whatever its cause.
 */
final class PostFromTagErrorListener implements c.b.a.s.a_2 {
    final PostFromTag tag;

    PostFromTagErrorListener(PostFromTag tag) {
        this.tag = tag;
    }

    @Override
    public final void a(c.b.a.x error) {
        g.b.a.a_2.a(this.tag, "Exception check yout network");
    }
}
