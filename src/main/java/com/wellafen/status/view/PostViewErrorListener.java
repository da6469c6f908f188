package com.wellafen.status.view;

/**
 * Any request error shows the same fixed network message on the view.
 */
final class PostViewErrorListener implements c.b.a.s.a_2 {
    final PostShareClickListener wrapper;

    PostViewErrorListener(PostShareClickListener wrapper) {
        super();
        this.wrapper = wrapper;
    }

    public final void a(c.b.a.x error) {
        g.b.a.a_2.a(this.wrapper.view, "Exception check yout network");
    }
}
