package com.wellafen.status.view;

public final class PostVideoToggleListener implements c.i.a.d_2<Object> {
    final PostVideo postVideo;

    PostVideoToggleListener(PostVideo postVideo) {
        this.postVideo = postVideo;
    }

    @Override
    public void a(boolean z) {
        // Intentionally empty.
    }
}
