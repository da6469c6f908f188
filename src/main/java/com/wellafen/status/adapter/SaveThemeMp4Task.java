/*
 * Runnable that passes one post's MP4 address to AdPostListFragment.downloadAndShare with the
 * string "theme" and a fresh file name, passing false as the last argument where
 * SaveThemeMp4ShareTask passes true. The address sits in an ObjectRef read when run() executes.
 */
package com.wellafen.status.adapter;

import java.util.UUID;

import org.json.JSONObject;

final class SaveThemeMp4Task implements Runnable {
    final AdPostListFragment owner;
    final kotlin.jvm.internal.Ref.ObjectRef urlHolder;
    final JSONObject postJson;

    SaveThemeMp4Task(AdPostListFragment owner, kotlin.jvm.internal.Ref.ObjectRef urlHolder, JSONObject postJson) {
        this.owner = owner;
        this.urlHolder = urlHolder;
        this.postJson = postJson;
    }

    SaveThemeMp4Task(AdPostListFragment owner, String url, JSONObject postJson) {
        this(owner, new kotlin.jvm.internal.Ref.ObjectRef(), postJson);
        this.urlHolder.element = url;
    }

    @Override
    public final void run() {
        // urlHolder.element must hold a String, or this cast throws.
        String url = (String) urlHolder.element;
        UUID randomUUID = UUID.randomUUID();
        // A new random UUID on each run makes a name of the form "<uuid>share.mp4", with no
        // separator between the UUID and the suffix.
        AdPostListFragment.downloadAndShare(this.owner, url, "theme", new StringBuilder(String.valueOf(randomUUID.toString())).append("share.mp4").toString(), this.postJson, false);
    }
}
