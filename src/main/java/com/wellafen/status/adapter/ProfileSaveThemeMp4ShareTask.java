/*
 * Runnable that hands one post's MP4 address to ProfilePostAdapter.downloadAndShareOf with the
 * string "theme" and a fresh file name. The last argument is true, which is the only difference
 * from ProfileSaveThemeMp4Task. The address is held in an ObjectRef read at run time; the String
 * constructor creates that ObjectRef.
 */
package com.wellafen.status.adapter;

import java.util.UUID;

import org.json.JSONObject;

final class ProfileSaveThemeMp4ShareTask implements Runnable {
    final ProfilePostAdapter owner;
    final kotlin.jvm.internal.Ref.ObjectRef urlHolder;
    final JSONObject postJson;

    ProfileSaveThemeMp4ShareTask(ProfilePostAdapter owner, kotlin.jvm.internal.Ref.ObjectRef urlHolder, JSONObject postJson) {
        this.owner = owner;
        this.urlHolder = urlHolder;
        this.postJson = postJson;
    }

    ProfileSaveThemeMp4ShareTask(ProfilePostAdapter owner, String url, JSONObject postJson) {
        this(owner, new kotlin.jvm.internal.Ref.ObjectRef(), postJson);
        this.urlHolder.element = url;
    }

    @Override
    public final void run() {
        // urlHolder.element must hold a String, or this cast throws.
        String url = (String) urlHolder.element;
        UUID randomUUID = UUID.randomUUID();
        // A new random UUID on each run makes a name of the form "<uuid>share.mp4", with no
        // separator between the two parts.
        ProfilePostAdapter.downloadAndShareOf(this.owner, url, "theme", new StringBuilder(String.valueOf(randomUUID.toString())).append("share.mp4").toString(), this.postJson, true);
    }
}
