/*
 * Runnable that hands one post's MP4 address to ProfilePostAdapter.downloadAndShareOf with the
 * string "theme" and a fresh file name, passing false as the last argument where
 * ProfileSaveThemeMp4ShareTask passes true. The address lives in an ObjectRef that is read when
 * run() executes.
 */
package com.wellafen.status.adapter;

import java.util.UUID;

import org.json.JSONObject;

final class ProfileSaveThemeMp4Task implements Runnable {
    final ProfilePostAdapter owner;
    final kotlin.jvm.internal.Ref.ObjectRef urlHolder;
    final JSONObject postJson;

    ProfileSaveThemeMp4Task(ProfilePostAdapter owner, kotlin.jvm.internal.Ref.ObjectRef urlHolder, JSONObject postJson) {
        this.owner = owner;
        this.urlHolder = urlHolder;
        this.postJson = postJson;
    }

    ProfileSaveThemeMp4Task(ProfilePostAdapter owner, String url, JSONObject postJson) {
        this(owner, new kotlin.jvm.internal.Ref.ObjectRef(), postJson);
        this.urlHolder.element = url;
    }

    @Override
    public final void run() {
        // urlHolder.element must hold a String, or this cast throws.
        String url = (String) urlHolder.element;
        UUID randomUUID = UUID.randomUUID();
        // Each run draws a new random UUID, giving a name of the form "<uuid>share.mp4" with the
        // suffix joined directly to it.
        ProfilePostAdapter.downloadAndShareOf(this.owner, url, "theme", new StringBuilder(String.valueOf(randomUUID.toString())).append("share.mp4").toString(), this.postJson, false);
    }
}
