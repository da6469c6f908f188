package com.wellafen.status.adapter;

import kotlin.jvm.internal.Ref;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Runs downloadAndShare on its own thread, passing false as the last argument.
 */
final class DownloadAndShareRunnable implements Runnable {
    final ShareDialogClickListener clickListener;
    final Ref.ObjectRef urlRef;

    DownloadAndShareRunnable(ShareDialogClickListener shareDialogClickListener, Ref.ObjectRef urlRef) {
        this.clickListener = shareDialogClickListener;
        this.urlRef = urlRef;
    }

    @Override
    public final void run() {
        // urlRef holds the URL string, and the post JSON comes from clickListener.jsonRef.
        // The name is "<random UUID>share.mp4".
        this.clickListener.adapter.downloadAndShare((String) this.urlRef.element, "theme", UUID.randomUUID().toString() + "share.mp4", (JSONObject) this.clickListener.jsonRef.element, false);
    }
}
