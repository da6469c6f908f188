package com.wellafen.status.adapter;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Same as SaveThemeMp4Task except it passes true last. The file name is a random UUID with
 * "share.mp4" appended directly.
 */
final class SaveThemeMp4ShareTask implements Runnable {
    final AdPostListFragment owner;
    final d.c.b.j urlHolder;
    final JSONObject postJson;

    SaveThemeMp4ShareTask(AdPostListFragment owner, d.c.b.j urlHolder, JSONObject postJson) {
        this.owner = owner;
        this.urlHolder = urlHolder;
        this.postJson = postJson;
    }

    @Override
    public final void run() {
        // urlHolder.a must hold a String, or the cast throws.
        String str = (String) urlHolder.a;
        UUID randomUUID = UUID.randomUUID();
        AdPostListFragment.downloadAndShare(this.owner, str, "theme", new StringBuilder(String.valueOf(randomUUID.toString())).append("share.mp4").toString(), this.postJson, true);
    }
}
