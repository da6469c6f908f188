package com.wellafen.status.view;

import java.util.UUID;

import org.json.JSONObject;

final class GifShareTask implements java.lang.Runnable {

    final PostView owner;
    final kotlin.jvm.internal.Ref.ObjectRef dialogHolder;
    final JSONObject postJson;

    GifShareTask(PostView owner, kotlin.jvm.internal.Ref.ObjectRef dialogHolder, JSONObject postJson) {
        this.owner = owner;
        this.dialogHolder = dialogHolder;
        this.postJson = postJson;
    }

    @Override
    public final void run() {
        // Same call as PostVideoShareTask, but with a .gif name and true as the last argument.
        PostView.downloadAndShare(this.owner, (String) dialogHolder.element,"theme", UUID.randomUUID().toString()+"share.gif",postJson,true);
    }
}
