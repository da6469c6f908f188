/*
 * Runnable that passes one post's GIF address to PostListAdapter.downloadAndShare with the string
 * "theme", a fresh file name and true as the last argument. The address sits in an ObjectRef that
 * is read at run time; the String constructor wraps the address in a new ObjectRef.
 */
package com.wellafen.status.adapter;

import java.util.UUID;

import org.json.JSONObject;

final class PostListSaveThemeGifTask implements Runnable {
    final PostListAdapter owner;
    final kotlin.jvm.internal.Ref.ObjectRef urlHolder;
    final JSONObject postJson;

    PostListSaveThemeGifTask(PostListAdapter owner, kotlin.jvm.internal.Ref.ObjectRef urlHolder, JSONObject postJson) {
        this.owner = owner;
        this.urlHolder = urlHolder;
        this.postJson = postJson;
    }

    PostListSaveThemeGifTask(PostListAdapter owner, String url, JSONObject postJson) {
        this(owner, new kotlin.jvm.internal.Ref.ObjectRef(), postJson);
        this.urlHolder.element = url;
    }

    @Override
    public final void run() {
        // urlHolder.element must hold a String, or the cast fails.
        String url = (String) urlHolder.element;
        UUID randomUUID = UUID.randomUUID();
        // Each run draws a new random UUID, which gives a distinct name of the form
        // "<uuid>share.gif" with no separator before the suffix.
        PostListAdapter.downloadAndShare(this.owner, url, "theme", new StringBuilder(String.valueOf(randomUUID.toString())).append("share.gif").toString(), this.postJson, true);
    }
}
