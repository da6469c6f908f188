package com.wellafen.status.Foreground;

import android.util.Log;

import java.util.List;

/**
 * Callbacks for one FFmpeg run that writes to outputPath. Every callback except c(String) only
 * logs.
 */
public final class FfmpegProgressHandler extends c.g.a.a.d_2 {
    final MyForeGroundServiceKotlin service;
    final String outputPath;

    FfmpegProgressHandler(MyForeGroundServiceKotlin myForeGroundServiceKotlin, String str) {
        this.service = myForeGroundServiceKotlin;
        this.outputPath = str;
    }

    @Override // c.g.a.a.d_2
    public void a() {
        Log.e("onSuccess", "onSuccess");
    }

    @Override // c.g.a.a.d_2
    public void a(String str) {
        Log.e("onFailure", str);
    }

    @Override // c.g.a.a.d_2
    public void b(String str) {
        Log.e("progress watermark", str);
        Log.e("progress video", str);
        // Only lines containing "frame=" are inspected. parts.get(2) throws
        // IndexOutOfBoundsException when fewer than three parts come back.
        if (d.g.f_2.a(str, "frame=", 0, false, 6, null) != -1) {
            List parts = d.g.f_2.a(str, new String[]{" "}, false, 0, 6, null);
            Log.e("frame", parts.toString());
            Log.e("progress frame", (String) parts.get(2));
        }
    }

    @Override // c.g.a.a.d_2
    public void e() {
    }

    /**
     * The only callback that passes outputPath on to uploadFile.
     */
    @Override // c.g.a.a.d_2
    public void c(String str) {
        Log.e("onSuccess", str);
        this.service.uploadFile(this.outputPath);
    }
}
