/*
 * Background task started by ShareWhatsAppClickListener that calls the adapter's downloadAndShare
 * with the prefixed URL, the post JSON from that listener's jsonRef, and true as the last flag.
 */
package com.wellafen.status.adapter;

import kotlin.jvm.internal.Ref;

import java.util.UUID;

import org.json.JSONObject;

final class DownloadAndShareWhatsAppRunnable implements Runnable {
    final Ref.ObjectRef urlRef;
    final ShareWhatsAppClickListener clickListener;

    DownloadAndShareWhatsAppRunnable(ShareWhatsAppClickListener shareWhatsAppClickListener, Ref.ObjectRef urlRef) {
        this.clickListener = shareWhatsAppClickListener;
        this.urlRef = urlRef;
    }

    @Override
    public final void run() {
        // The file name is a random UUID followed by share.mp4, so repeated shares get distinct
        // names.
        this.clickListener.adapter.downloadAndShare((String) this.urlRef.element, "theme", UUID.randomUUID().toString() + "share.mp4", (JSONObject) this.clickListener.jsonRef.element, true);
    }
}
