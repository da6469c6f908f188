/*
 * Runnable that passes a post's URL to PostView.downloadAndShare with "theme", a random UUID file
 * name ending in share.mp4, the post JSON and true.
 */
package com.wellafen.status.view;

import java.util.UUID;

import kotlin.jvm.internal.Ref;

import org.json.JSONObject;

final class ShareVideoTask implements Runnable {
    final PostView view;
    final Ref.ObjectRef url;
    final JSONObject postData;

    ShareVideoTask(PostView postView, Ref.ObjectRef url, JSONObject postData) {
        this.view = postView;
        this.url = url;
        this.postData = postData;
    }

    /**
     * The URL is stored in a new ObjectRef, so run() reads it in the same way for both
     * constructors.
     */
    ShareVideoTask(PostView postView, String url, JSONObject postData) {
        this(postView, new Ref.ObjectRef(), postData);
        this.url.element = url;
    }

    @Override
    public final void run() {
        PostView.downloadAndShare(this.view, (String) this.url.element, "theme",
                UUID.randomUUID().toString() + "share.mp4", this.postData, true);
    }
}
