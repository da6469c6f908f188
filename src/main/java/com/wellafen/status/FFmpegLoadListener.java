/*
 * Receives the result of loading the FFmpeg binary and only logs it: info on success and finish,
 * an error on failure, and nothing on start.
 */
package com.wellafen.status;

import android.util.Log;

public final class FFmpegLoadListener implements com.github.hiteshsondhi88.libffmpeg.FFmpegLoadBinaryResponseHandler {
    FFmpegLoadListener() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        Log.i("FFMpeg", "FFMpeg Stopped");
    }

    @Override
    public void onFailure() {
        Log.e("FFMpeg", "Failed to load FFMpeg library.");
    }

    @Override
    public void onSuccess() {
        Log.i("FFMpeg", "FFMpeg Library loaded!");
    }
}
