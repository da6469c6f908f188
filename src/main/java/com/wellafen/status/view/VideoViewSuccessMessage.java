/*
 * Runnable that reports a finished download on VideoViewPost: it shows a success toast in the
 * saved language, then dismisses its dialog.
 */
package com.wellafen.status.view;

import org.json.JSONException;

final class VideoViewSuccessMessage implements Runnable {
    final VideoViewPost videoView;

    VideoViewSuccessMessage(VideoViewPost videoView) {
        super();
        this.videoView = videoView;
    }

    public final void run() {
        try {
            // A language without the key gets the plain text.
            String message = this.videoView.getLangJson().has("video_download_successful") ? this.videoView.getLangJson().getString("video_download_successful") : "Download successful";
            org.jetbrains.anko.ToastsKt.toast(this.videoView, message);
            // The dialog closes only after the toast has been shown.
            this.videoView.getDialog().dismiss();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
