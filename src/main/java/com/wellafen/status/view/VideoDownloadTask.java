package com.wellafen.status.view;

import java.util.UUID;

final class VideoDownloadTask implements Runnable {
    final VideoDownloadClickListener owner;
    final kotlin.jvm.internal.Ref.ObjectRef url;

    VideoDownloadTask(VideoDownloadClickListener owner, kotlin.jvm.internal.Ref.ObjectRef url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        // url.element holds the full video URL set by VideoDownloadClickListener. The UUID file
        // name keeps downloads from colliding, and false marks this as a video.
        VideoViewPost.downloadAndShare(owner.owner, (String) url.element,"theme", UUID.randomUUID().toString()+"share.mp4", owner.owner.getPostJson(),false);
    }
}
