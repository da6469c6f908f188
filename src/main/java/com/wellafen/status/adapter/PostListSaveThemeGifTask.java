package com.wellafen.status.adapter;

import java.util.UUID;

import org.json.JSONObject;

/**
 * The name is a random UUID with "share.gif" appended directly. The last argument is true.
 */
final class PostListSaveThemeGifTask implements Runnable {
    final PostListAdapter owner;
    final d.c.b.j urlHolder;
    final JSONObject postJson;

    PostListSaveThemeGifTask(PostListAdapter owner, d.c.b.j urlHolder, JSONObject postJson) {
        this.owner = owner;
        this.urlHolder = urlHolder;
        this.postJson = postJson;
    }

    @Override
    public final void run() {
        // urlHolder.a must hold a String, or the cast fails.
        String str = (String) urlHolder.a;
        UUID randomUUID = UUID.randomUUID();
        PostListAdapter.downloadAndShare(this.owner, str, "theme", new StringBuilder(String.valueOf(randomUUID.toString())).append("share.gif").toString(), this.postJson, true);
    }
}
