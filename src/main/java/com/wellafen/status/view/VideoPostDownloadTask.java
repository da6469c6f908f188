/*
 * Runnable started by VideoPostClickListener that calls VideoViewPost.downloadAndShare for that
 * listener's screen. It passes the URL from the shared ObjectRef, "theme", a random name ending in
 * share.mp4, the post JSON and true.
 */
package com.wellafen.status.view;

import java.util.UUID;

import kotlin.jvm.internal.Ref;

final class VideoPostDownloadTask implements Runnable {
    final VideoPostClickListener post;
    final Ref.ObjectRef url;

    VideoPostDownloadTask(VideoPostClickListener videoPostClickListener, Ref.ObjectRef url) {
        this.post = videoPostClickListener;
        this.url = url;
    }

    @Override
    public final void run() {
        VideoViewPost.downloadAndShare(this.post.post, (String) this.url.element, "theme",
                UUID.randomUUID().toString() + "share.mp4", this.post.post.getPostJson(), true);
    }
}
