package com.wellafen.status.view;

/**
 * Holds the PostImage, but its only callback body is empty.
 */
public final class PostImageCallback implements c.i.a.d_2<Object> {
    final PostImage image;

    PostImageCallback(PostImage image) {
        this.image = image;
    }

    // The result is not used.
    @Override
    public void a(boolean result) {
    }

}
