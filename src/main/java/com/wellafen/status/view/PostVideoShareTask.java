package com.wellafen.status.view;

import java.util.UUID;

import org.json.JSONObject;

final class PostVideoShareTask implements Runnable {
    final PostView owner;
    final String url;
    final JSONObject postJson;

    PostVideoShareTask(PostView owner, String url, JSONObject postJson) {
        this.owner = owner;
        this.url = url;
        this.postJson = postJson;
    }

    @Override
    public final void run() {
        // Same call as GifShareTask, but with an .mp4 name. The
        // UUID prefix keeps file names unique.
        PostView.downloadAndShare(this.owner, url,"theme", UUID.randomUUID().toString()+"share.mp4",postJson,false);
    }
}
