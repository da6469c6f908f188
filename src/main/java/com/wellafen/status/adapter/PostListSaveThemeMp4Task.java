/*
 * Runnable that passes one post's MP4 address to PostListAdapter.downloadAndShare with the string
 * "theme", a fresh file name and true as the last argument. The address is kept in an ObjectRef
 * and read at run time; the String constructor fills in a new ObjectRef.
 */
package com.wellafen.status.adapter;

import java.util.UUID;

import org.json.JSONObject;

final class PostListSaveThemeMp4Task implements Runnable {
    final PostListAdapter owner;
    final kotlin.jvm.internal.Ref.ObjectRef urlHolder;
    final JSONObject postJson;

    PostListSaveThemeMp4Task(PostListAdapter owner, kotlin.jvm.internal.Ref.ObjectRef urlHolder, JSONObject postJson) {
        this.owner = owner;
        this.urlHolder = urlHolder;
        this.postJson = postJson;
    }

    PostListSaveThemeMp4Task(PostListAdapter owner, String url, JSONObject postJson) {
        this(owner, new kotlin.jvm.internal.Ref.ObjectRef(), postJson);
        this.urlHolder.element = url;
    }

    @Override
    public final void run() {
        // urlHolder.element must hold a String, or the cast throws.
        String url = (String) urlHolder.element;
        UUID randomUUID = UUID.randomUUID();
        // Each run draws a new random UUID, so repeated runs give different names of the form
        // "<uuid>share.mp4", with nothing between the UUID and the suffix.
        PostListAdapter.downloadAndShare(this.owner, url, "theme", new StringBuilder(String.valueOf(randomUUID.toString())).append("share.mp4").toString(), this.postJson, true);
    }
}
