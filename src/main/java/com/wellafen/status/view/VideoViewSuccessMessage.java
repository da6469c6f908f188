package com.wellafen.status.view;

import org.json.JSONException;

/**
 * Reads the success text from the language JSON, then dismisses the dialog.
 */
final class VideoViewSuccessMessage implements Runnable {
    final VideoViewPost videoView;

    VideoViewSuccessMessage(VideoViewPost videoView) {
        super();
        this.videoView = videoView;
    }

    public final void run() {
        try {
            // If the key is missing, this throws before the dialog is dismissed.
            String message = this.videoView.getLangJson().getString("video_download_successful");
            org.jetbrains.anko.ToastsKt.toast(this.videoView, message);
            this.videoView.getDialog().dismiss();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
