package com.wellafen.status.adapter;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Downloads the URL in json.element to a name made of a random UUID followed by share.gif, so each share
 * gets a new file name.
 */
final class ShareGifRunnable implements Runnable {

    final JSONObject post;
    final kotlin.jvm.internal.Ref.ObjectRef json;
    final PostListAdapter owner;

    ShareGifRunnable(PostListAdapter parent, kotlin.jvm.internal.Ref.ObjectRef json, JSONObject post) {
        owner = parent;
        this.json = json;
        this.post = post;
    }

    @Override
    public final void run() {
        owner
                .downloadAndShare((String) json.element,
                        "theme",
                        UUID.randomUUID().toString() + "share.gif",
                        post, false);
    }
}
