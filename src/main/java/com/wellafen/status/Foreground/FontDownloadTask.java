package com.wellafen.status.Foreground;

import com.wellafen.status.AppConstants;

import kotlin.jvm.internal.Ref;

import org.json.JSONObject;

/**
 * Downloads the file named by the "fontfile" key of the JSON in responseHolder. It passes "theme"
 * and "font.ttf" to downloadVideo.
 */
final class FontDownloadTask implements Runnable {

    final MyForeGroundServiceKotlin service;
    final Ref.ObjectRef responseHolder;

    FontDownloadTask(MyForeGroundServiceKotlin myForeGroundServiceKotlin, Ref.ObjectRef responseHolder) {
        this.service = myForeGroundServiceKotlin;
        this.responseHolder = responseHolder;
    }

    @Override
    public final void run() {
        try {
            // The value is appended straight to AppConstants.secondValue with no separator added. A
            // missing key throws JSONException, which is rethrown unchecked out of run.
            this.service.downloadVideo(AppConstants.secondValue + ((JSONObject)this.responseHolder.element).getString("fontfile"), "theme", "font.ttf");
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
