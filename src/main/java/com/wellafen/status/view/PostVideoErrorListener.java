package com.wellafen.status.view;

final class PostVideoErrorListener implements c.b.a.s.a_2 {
    final PostVideo postVideo;

    PostVideoErrorListener(PostVideo postVideo) {
        this.postVideo = postVideo;
    }

    @Override
    public final void a(c.b.a.x error) {
        g.b.a.a_2.a(this.postVideo, "Exception check yout network");
    }
}
