package com.wellafen.status.Foreground;

import android.util.Log;

import c.b.a.s;
import c.b.a.x;

final class VideoUploadErrorListener implements s.a_2 {

    /**
     * One shared, stateless instance. Errors are only logged, and the foreground state is left
     * unchanged.
     */
    public static final VideoUploadErrorListener instance;

    @Override
    public final void a(x error) {
        Log.e("Upload file to server", "error: ");
    }

    static {
        VideoUploadErrorListener listener = new VideoUploadErrorListener();
        instance = listener;
    }
}
