package com.wellafen.status.view;

/**
 * Every request error gets the same fixed network message, whatever its cause.
 */
final class PostGifErrorListener implements c.b.a.s.a_2 {
    final PostGif gif;

    PostGifErrorListener(PostGif gif) {
        this.gif = gif;
    }

    @Override
    public final void a(c.b.a.x error) {
        g.b.a.a_2.a(this.gif, "Exception check yout network");
    }
}
