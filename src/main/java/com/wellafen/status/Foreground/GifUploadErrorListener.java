package com.wellafen.status.Foreground;

import android.util.Log;

import c.b.a.s;
import c.b.a.x;

final class GifUploadErrorListener implements s.a_2 {

    /**
     * One shared, stateless instance. Errors are only logged, and the foreground state is left
     * unchanged.
     */
    public static final GifUploadErrorListener instance;

    @Override
    public final void a(x error) {
        Log.e("Upload file to server", "error: " + error);
    }

    static {
        GifUploadErrorListener listener = new GifUploadErrorListener();
        instance = listener;
    }
}
