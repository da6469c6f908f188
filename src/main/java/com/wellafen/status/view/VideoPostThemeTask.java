/*
 * Runnable that calls VideoViewPost.downloadOnlyFrom for the listener's videoPost. It passes the
 * URL held in the ObjectRef, "theme", a random UUID name ending in share.mp4, the post JSON and
 * true.
 */
package com.wellafen.status.view;

import java.util.UUID;

import kotlin.jvm.internal.Ref;

final class VideoPostThemeTask implements Runnable {
    final VideoShareListener listener;
    final Ref.ObjectRef url;

    VideoPostThemeTask(VideoShareListener videoShareListener, Ref.ObjectRef url) {
        this.listener = videoShareListener;
        this.url = url;
    }

    @Override
    public final void run() {
        VideoViewPost.downloadOnlyFrom(this.listener.videoPost,
                (String) this.url.element, "theme", UUID.randomUUID().toString() + "share.mp4", this.listener.videoPost.getPostJson(), true);
    }
}
