package com.wellafen.status.adapter;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Reads the post from clickListener.jsonObject.element, which must hold a JSONObject. The file name is a random
 * UUID plus "share.mp4", and the last argument is true.
 */
final class DownloadClickSaveThemeTask implements Runnable {
    final DownloadClickListener clickListener;
    final kotlin.jvm.internal.Ref.ObjectRef urlHolder;

    DownloadClickSaveThemeTask(DownloadClickListener clickListener, kotlin.jvm.internal.Ref.ObjectRef urlHolder) {
        this.clickListener = clickListener;
        this.urlHolder = urlHolder;
    }

    @Override
    public final void run() {
        // urlHolder.element must hold a String, or the cast throws.
        String url = (String) urlHolder.element;
        UUID randomUUID = UUID.randomUUID();
        StringBuilder append = new StringBuilder(String.valueOf(randomUUID.toString())).append("share.mp4");
        Object post = clickListener.jsonObject.element;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(post, "jsonObject");
        ShareAdapter.downloadAndShare(clickListener.adapter, url, "theme", append.toString(), (JSONObject) post, true);
    }
}
