/*
 * Logs a failed Volley request for the GIF upload, including the error's text, and does nothing
 * else; one stateless instance is created at class load.
 */
package com.wellafen.status.Foreground;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class GifUploadErrorListener implements Response.ErrorListener {

    public static final GifUploadErrorListener instance;

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("Upload file to server", "error: " + error);
    }

    static {
        instance = new GifUploadErrorListener();
    }
}
