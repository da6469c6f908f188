package com.wellafen.status.view;

/**
 * Every request error gets the same network message, whatever its actual cause.
 */
final class PostErrorListener2 implements c.b.a.s.a_2 {
    final PostClickListener postHolder;

    PostErrorListener2(PostClickListener postHolder) {
        this.postHolder = postHolder;
    }

    @Override
    public final void a(c.b.a.x volleyError) {
        g.b.a.a_2.a(this.postHolder.postText, "Exception check yout network");
    }
}
