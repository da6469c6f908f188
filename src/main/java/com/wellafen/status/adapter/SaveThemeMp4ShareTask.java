package com.wellafen.status.adapter;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Same as SaveThemeMp4Task except it passes true last. The file name is a random UUID with
 * "share.mp4" appended directly.
 */
final class SaveThemeMp4ShareTask implements Runnable {
    final AdPostListFragment owner;
    final kotlin.jvm.internal.Ref.ObjectRef urlHolder;
    final JSONObject postJson;

    SaveThemeMp4ShareTask(AdPostListFragment owner, kotlin.jvm.internal.Ref.ObjectRef urlHolder, JSONObject postJson) {
        this.owner = owner;
        this.urlHolder = urlHolder;
        this.postJson = postJson;
    }

    @Override
    public final void run() {
        // urlHolder.element must hold a String, or the cast throws.
        String str = (String) urlHolder.element;
        UUID randomUUID = UUID.randomUUID();
        this.owner.shareAfterDownload(str, "theme", new StringBuilder(String.valueOf(randomUUID.toString())).append("share.mp4").toString(), this.postJson, true);
    }
}
