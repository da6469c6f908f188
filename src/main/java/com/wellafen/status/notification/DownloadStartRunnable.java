package com.wellafen.status.notification;

import java.util.UUID;

final class DownloadStartRunnable implements Runnable {
    final DownloadClickListener clickListener;
    final d.c.b.j urlRef;

    DownloadStartRunnable(DownloadClickListener clickListener, d.c.b.j urlRef) {
        this.clickListener = clickListener;
        this.urlRef = urlRef;
    }

    @Override
    public final void run() {
        // Each run gets a fresh random UUID name ending in "share.mp4", so repeated downloads use
        // distinct file names.
        NotivideoPOst.downloadAndShare(this.clickListener.video,
                (String) urlRef.a,     "theme" ,
                UUID.randomUUID().toString() + "share.mp4",
                clickListener.video.getMainJson(),  false);
    }
}
