/*
 * Worker-thread body started by DownloadClickListener. It calls
 * NotivideoPOst.Companion.downloadAndShare with the listener's activity, the URL in urlRef, the
 * fixed "theme" argument, a generated file name, the main JSON and false.
 */
package com.wellafen.status.notification;

import java.util.UUID;

final class DownloadStartRunnable implements Runnable {
    final DownloadClickListener clickListener;
    final kotlin.jvm.internal.Ref.ObjectRef urlRef;

    DownloadStartRunnable(DownloadClickListener clickListener, kotlin.jvm.internal.Ref.ObjectRef urlRef) {
        this.clickListener = clickListener;
        this.urlRef = urlRef;
    }

    @Override
    public final void run() {
        // The random UUID prefix gives each call its own name, e.g. "<uuid>share.mp4".
        NotivideoPOst.Companion.downloadAndShare(this.clickListener.activity,
                (String) urlRef.element,     "theme" ,
                UUID.randomUUID().toString() + "share.mp4",
                clickListener.activity.getMainJson(),  false);
    }
}
