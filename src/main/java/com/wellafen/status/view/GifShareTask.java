/*
 * A Runnable that hands a post URL to PostView.downloadAndShare with a unique .gif file name, the
 * post JSON and a false flag.
 */
package com.wellafen.status.view;

import java.util.UUID;

import org.json.JSONObject;

final class GifShareTask implements java.lang.Runnable {

    final PostView owner;
    final String url;
    final JSONObject postJson;

    GifShareTask(PostView owner, String url, JSONObject postJson) {
        this.owner = owner;
        this.url = url;
        this.postJson = postJson;
    }

    @Override
    public final void run() {
        // Same call as PostVideoShareTask, but with a .gif name.
        PostView.downloadAndShare(this.owner, url,"theme", UUID.randomUUID().toString()+"share.gif",postJson,false);
    }
}
