package com.wellafen.status.adapter;

import java.util.UUID;

import org.json.JSONObject;

/**
 * The file name is a random UUID followed directly by "share.mp4". The last argument to
 * downloadAndShare is true.
 */
final class PostListSaveThemeMp4Task implements Runnable {
    final PostListAdapter owner;
    final d.c.b.j urlHolder;
    final JSONObject postJson;

    PostListSaveThemeMp4Task(PostListAdapter owner, d.c.b.j urlHolder, JSONObject postJson) {
        this.owner = owner;
        this.urlHolder = urlHolder;
        this.postJson = postJson;
    }

    @Override
    public final void run() {
        // urlHolder.a must hold a String, or the cast throws.
        String str = (String) urlHolder.a;
        UUID randomUUID = UUID.randomUUID();
        PostListAdapter.downloadAndShare(this.owner, str, "theme", new StringBuilder(String.valueOf(randomUUID.toString())).append("share.mp4").toString(), this.postJson, true);
    }
}
