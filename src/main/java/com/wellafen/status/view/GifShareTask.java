package com.wellafen.status.view;

import java.util.UUID;

import org.json.JSONObject;

final class GifShareTask implements java.lang.Runnable {

    final PostView owner;
    final String dialogHolder;
    final JSONObject postJson;

    GifShareTask(PostView owner, String dialogHolder, JSONObject postJson) {
        this.owner = owner;
        this.dialogHolder = dialogHolder;
        this.postJson = postJson;
    }

    @Override
    public final void run() {
        // Same call as PostVideoShareTask, but with a .gif name.
        PostView.downloadAndShare(this.owner, dialogHolder,"theme", UUID.randomUUID().toString()+"share.gif",postJson,false);
    }
}
