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

    FfmpegProgressHandler(MyForeGroundServiceKotlin myForeGroundServiceKotlin, String str) {
        this.service = myForeGroundServiceKotlin;
        this.outputPath = str;
    }

    @Override
    public void onFinish() {
        Log.e("onSuccess", "onSuccess");
    }

    @Override
    public void onFailure(String str) {
        Log.e("onFailure", str);
    }

    @Override
    public void onProgress(String str) {
        Log.e("progress watermark", str);
        Log.e("progress video", str);
        // Only lines containing "frame=" are inspected. parts.get(2) throws
        // IndexOutOfBoundsException when fewer than three parts come back.
        if (StringsKt.indexOf(str, "frame=", 0, false) != -1) {
            List parts = StringsKt.split(str, new String[]{" "}, false, 0);
            Log.e("frame", parts.toString());
            Log.e("progress frame", (String) parts.get(2));
        }
    }

    @Override
    public void onStart() {
    }

    /**
     * The only callback that passes outputPath on to uploadFile.
     */
    @Override
    public void onSuccess(String str) {
        Log.e("onSuccess", str);
        this.service.uploadFile(this.outputPath);
    }
}
