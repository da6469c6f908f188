/*
 * Handles the callbacks of one FFmpeg run. Progress, failure and finish messages are only logged.
 * On success, the owning service's uploadFile receives the output path stored at construction, so
 * the file goes to upload only after FFmpeg reports success.
 */
package com.wellafen.status.Foreground;

import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Callbacks for one FFmpeg run that writes to outputPath. Every callback except onSuccess only
 * logs.
 */
public final class FfmpegProgressHandler extends ExecuteBinaryResponseHandler {
    final MyForeGroundServiceKotlin service;
    final String outputPath;

    FfmpegProgressHandler(MyForeGroundServiceKotlin myForeGroundServiceKotlin, String outputPath) {
        this.service = myForeGroundServiceKotlin;
        this.outputPath = outputPath;
    }

    @Override
    public void onFinish() {
        // This logs with the same tag and text as onSuccess, so in the log a finish looks like a
        // success.
        Log.e("onSuccess", "onSuccess");
    }

    @Override
    public void onFailure(String message) {
        Log.e("onFailure", message);
    }

    @Override
    public void onProgress(String message) {
        Log.e("progress watermark", message);
        Log.e("progress video", message);
        if (StringsKt.indexOf(message, "frame=", 0, false) != -1) {
            // The line is split on single spaces and the third token is logged; for "frame=12
            // fps=3 q=1" that token is "q=1".
            List parts = StringsKt.split(message, new String[]{" "}, false, 0);
            Log.e("frame", parts.toString());
            Log.e("progress frame", (String) parts.get(2));
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String message) {
        Log.e("onSuccess", message);
        this.service.uploadFile(this.outputPath);
    }
}
