/*
 * Runnable that passes a post's URL to PostView.downloadAndShare with "theme", a random UUID file
 * name ending in share.gif, the post JSON and true.
 */
package com.wellafen.status.view;

import java.util.UUID;

import kotlin.jvm.internal.Ref;

import org.json.JSONObject;

final class ShareGifTask implements Runnable {
    final PostView view;
    final Ref.ObjectRef url;
    final JSONObject postData;

    ShareGifTask(PostView postView, Ref.ObjectRef url, JSONObject postData) {
        this.view = postView;
        this.url = url;
        this.postData = postData;
    }

    /**
     * The String constructor wraps the URL in a new ObjectRef, so run() reads it the same way
     * whichever constructor built the task.
     */
    ShareGifTask(PostView postView, String url, JSONObject postData) {
        this(postView, new Ref.ObjectRef(), postData);
        this.url.element = url;
    }

    @Override
    public final void run() {
        PostView.downloadAndShare(this.view, (String) this.url.element, "theme",
                UUID.randomUUID().toString() + "share.gif", this.postData, true);
    }
}
