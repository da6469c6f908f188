package com.wellafen.status.adapter;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Downloads the URL in urlHolder.element to a name made of a random UUID followed by share.mp4, so each share
 * gets a new file name.
 */
final class ShareVideoRunnable implements Runnable {
    final kotlin.jvm.internal.Ref.ObjectRef urlHolder;

    final JSONObject post;

    final PostListAdapter owner;

    ShareVideoRunnable(PostListAdapter parent, kotlin.jvm.internal.Ref.ObjectRef urlHolder, JSONObject post) {
        owner = parent;
        this.urlHolder = urlHolder;
        this.post = post;
    }

    ShareVideoRunnable(PostListAdapter parent, String url, JSONObject post) {
        this(parent, new kotlin.jvm.internal.Ref.ObjectRef(), post);
        this.urlHolder.element = url;
    }

    @Override
    public final void run() {
        PostListAdapter
                .downloadFile(owner, (String) urlHolder.element,
                        "theme",
                        UUID.randomUUID().toString() + "share.mp4",
                        post, false);
    }
}
