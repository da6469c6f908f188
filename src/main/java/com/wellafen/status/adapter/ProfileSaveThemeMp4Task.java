package com.wellafen.status.adapter;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Uses a random UUID plus "share.mp4" as the file name. It passes false last, where
 * ProfileSaveThemeMp4ShareTask passes true.
 */
final class ProfileSaveThemeMp4Task implements Runnable {
    final ProfilePostAdapter owner;
    final d.c.b.j urlHolder;
    final JSONObject postJson;

    ProfileSaveThemeMp4Task(ProfilePostAdapter owner, d.c.b.j urlHolder, JSONObject postJson) {
        this.owner = owner;
        this.urlHolder = urlHolder;
        this.postJson = postJson;
    }

    @Override
    public final void run() {
        // urlHolder.a must hold a String, or this cast throws.
        String str = (String) urlHolder.a;
        UUID randomUUID = UUID.randomUUID();
        ProfilePostAdapter.downloadAndShareOf(this.owner, str, "theme", new StringBuilder(String.valueOf(randomUUID.toString())).append("share.mp4").toString(), this.postJson, false);
    }
}
