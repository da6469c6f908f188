/*
 * Runnable that passes one post's GIF address to AdPostListFragment.downloadAndShare with the
 * string "theme" and a fresh file name, passing false as the last argument where
 * SaveThemeGifShareTask passes true. The address lives in an ObjectRef read when run() executes.
 */
package com.wellafen.status.adapter;

import java.util.UUID;

import org.json.JSONObject;

final class SaveThemeGifTask implements Runnable {
    final AdPostListFragment owner;
    final kotlin.jvm.internal.Ref.ObjectRef urlHolder;
    final JSONObject postJson;

    SaveThemeGifTask(AdPostListFragment owner, kotlin.jvm.internal.Ref.ObjectRef urlHolder, JSONObject postJson) {
        this.owner = owner;
        this.urlHolder = urlHolder;
        this.postJson = postJson;
    }

    SaveThemeGifTask(AdPostListFragment owner, String url, JSONObject postJson) {
        this(owner, new kotlin.jvm.internal.Ref.ObjectRef(), postJson);
        this.urlHolder.element = url;
    }

    @Override
    public final void run() {
        // urlHolder.element must hold a String, or the cast fails.
        String url = (String) urlHolder.element;
        UUID randomUUID = UUID.randomUUID();
        // A new random UUID per run yields a name of the form "<uuid>share.gif", so two runs never
        // share a file name.
        AdPostListFragment.downloadAndShare(this.owner, url, "theme", new StringBuilder(String.valueOf(randomUUID.toString())).append("share.gif").toString(), this.postJson, false);
    }
}
