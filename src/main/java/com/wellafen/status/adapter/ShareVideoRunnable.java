package com.wellafen.status.adapter;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Downloads the URL in json.a to a name made of a random UUID followed by share.mp4, so each share
 * gets a new file name.
 */
final class ShareVideoRunnable implements Runnable {
    final d.c.b.j json;

    final JSONObject post;

    final PostListAdapter owner;

    ShareVideoRunnable(PostListAdapter parent, d.c.b.j json, JSONObject post) {
        owner = parent;
        this.json = json;
        this.post = post;
    }

    @Override
    public final void run() {
        PostListAdapter
                .downloadFile(owner, (String) json.a,
                        "theme",
                        UUID.randomUUID().toString() + "share.mp4",
                        post, false);
    }
}
