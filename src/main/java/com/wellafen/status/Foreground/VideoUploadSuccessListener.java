package com.wellafen.status.Foreground;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Handles the JSON reply to a video upload. The service leaves the foreground whether "success" is
 * 1 or any other number.
 */
final class VideoUploadSuccessListener implements Response.Listener<JSONObject> {

    final MyForeGroundServiceKotlin service;

    VideoUploadSuccessListener(MyForeGroundServiceKotlin myForeGroundServiceKotlin) {
        this.service = myForeGroundServiceKotlin;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            Log.e("response Video ", response.toString());
            // A missing or non-numeric "success" reads as 0, so such a reply also takes the
            // service out of the foreground.
            if (response.optInt("success") == 1) {
                Log.e("Upload file to server", "comnplite: ");
                this.service.stopForeground(true);
            } else {
                this.service.stopForeground(true);
                Log.e("Upload file to server", "error: ");
            }
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
