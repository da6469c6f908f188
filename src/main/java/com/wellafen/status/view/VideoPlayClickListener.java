/*
 * Toggles playback of PostVideo's player on each click and keeps the play/pause overlay icon in
 * step: visible while paused, hidden while playing.
 */
package com.wellafen.status.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.wellafen.status.ViewIds;

final class VideoPlayClickListener implements View.OnClickListener {
    final PostVideo postVideo;

    VideoPlayClickListener(PostVideo postVideo) {
        this.postVideo = postVideo;
    }

    @Override
    public final void onClick(View view) {
        VideoView videoView = (VideoView) this.postVideo.findCachedView(ViewIds.player);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(videoView, "player");
        // The current playing state decides the action, so two quick taps pause and then resume.
        if (videoView.isPlaying()) {
            ImageView imageView = (ImageView) this.postVideo.findCachedView(ViewIds.playpouse);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(imageView, "playpouse");
            imageView.setVisibility(View.VISIBLE);
            ((VideoView) this.postVideo.findCachedView(ViewIds.player)).pause();
            return;
        }
        // Not playing, including before the first start or after the clip ends, hides the icon and
        // starts playback.
        ImageView imageView = (ImageView) this.postVideo.findCachedView(ViewIds.playpouse);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(imageView, "playpouse");
        imageView.setVisibility(View.GONE);
        ((VideoView) this.postVideo.findCachedView(ViewIds.player)).start();
    }
}
