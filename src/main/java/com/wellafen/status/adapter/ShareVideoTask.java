/*
 * Worker-thread body for sharing a video-list post: it downloads the URL its creator built into a
 * file named by a random UUID plus share.mp4, passing the string theme, the post JSON and true to
 * the adapter's downloadVideo.
 */
package com.wellafen.status.adapter;

import java.util.UUID;

import kotlin.jvm.internal.Ref;

import org.json.JSONObject;

final class ShareVideoTask implements Runnable {
    final ShareVideoViaWhatsAppListener host;
    final Ref.ObjectRef holder;

    ShareVideoTask(ShareVideoViaWhatsAppListener listener, Ref.ObjectRef urlRef) {
        this.host = listener;
        this.holder = urlRef;
    }

    @Override
    public final void run() {
        VideoAdapter videoAdapter = this.host.host;
        String url = (String) this.holder.element;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(UUID.randomUUID().toString());
        stringBuilder.append("share.mp4");
        videoAdapter.downloadVideo(url, "theme", stringBuilder.toString(), (JSONObject) this.host.holder.element, true);
    }
}
