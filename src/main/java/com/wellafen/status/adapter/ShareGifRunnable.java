package com.wellafen.status.adapter;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Downloads the URL in urlHolder.element to a name made of a random UUID followed by share.gif, so each share
 * gets a new file name.
 */
final class ShareGifRunnable implements Runnable {

    final JSONObject post;
    final kotlin.jvm.internal.Ref.ObjectRef urlHolder;
    final PostListAdapter owner;

    ShareGifRunnable(PostListAdapter parent, kotlin.jvm.internal.Ref.ObjectRef urlHolder, JSONObject post) {
        owner = parent;
        this.urlHolder = urlHolder;
        this.post = post;
    }

    ShareGifRunnable(PostListAdapter parent, String url, JSONObject post) {
        this(parent, new kotlin.jvm.internal.Ref.ObjectRef(), post);
        this.urlHolder.element = url;
    }

    @Override
    public final void run() {
        PostListAdapter
                .downloadFile(owner, (String) urlHolder.element,
                        "theme",
                        UUID.randomUUID().toString() + "share.gif",
                        post, false);
    }
}
