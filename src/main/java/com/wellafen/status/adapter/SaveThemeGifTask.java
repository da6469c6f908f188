package com.wellafen.status.adapter;

import java.util.UUID;

import org.json.JSONObject;

/**
 * The name is a random UUID followed directly by "share.gif". It passes false last, where
 * SaveThemeGifShareTask passes true.
 */
final class SaveThemeGifTask implements Runnable {
    final AdPostListFragment owner;
    final d.c.b.j urlHolder;
    final JSONObject postJson;

    SaveThemeGifTask(AdPostListFragment owner, d.c.b.j urlHolder, JSONObject postJson) {
        this.owner = owner;
        this.urlHolder = urlHolder;
        this.postJson = postJson;
    }

    @Override
    public final void run() {
        // urlHolder.a must hold a String, or the cast fails.
        String str = (String) urlHolder.a;
        UUID randomUUID = UUID.randomUUID();
        AdPostListFragment.downloadAndShare(this.owner, str, "theme", new StringBuilder(String.valueOf(randomUUID.toString())).append("share.gif").toString(), this.postJson, false);
    }
}
