package com.wellafen.status.adapter;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Downloads the URL in json.element to a name made of a random UUID followed by share.mp4, so each share
 * gets a new file name.
 */
final class ShareVideoRunnable implements Runnable {
    final kotlin.jvm.internal.Ref.ObjectRef json;

    final JSONObject post;

    final PostListAdapter owner;

    ShareVideoRunnable(PostListAdapter parent, kotlin.jvm.internal.Ref.ObjectRef json, JSONObject post) {
        owner = parent;
        this.json = json;
        this.post = post;
    }

    @Override
    public final void run() {
        owner
                .downloadAndShare((String) json.element,
                        "theme",
                        UUID.randomUUID().toString() + "share.mp4",
                        post, false);
    }
}
