/*
 * Runnable that, when run, shows a toast on the video post screen saying the download had a
 * problem and to retry after one minute.
 */
package com.wellafen.status.view;

final class DownloadRetryNoticeThree implements Runnable {

    final VideoViewPost videoView;

    DownloadRetryNoticeThree(VideoViewPost videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void run() {
        org.jetbrains.anko.ToastsKt.toast(this.videoView, "Problem On download, Try Again After One Minute");
    }
}
