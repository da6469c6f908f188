/*
 * Downloads the font file named by the "fontfile" key of the activity's download JSON, prefixed
 * with AppConstants.secondValue, passing "theme" and "font.ttf" as the target.
 */
package com.wellafen.status;

import org.json.JSONException;

final class LoadFontRunnable implements Runnable {
    final MainActivity activity;

    LoadFontRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void run() {
        try {
            MainActivity.downloadFileFor(this.activity, AppConstants.secondValue + this.activity.getDownloadJson().getString("fontfile"), "theme", "font.ttf");
        } catch (JSONException e) {
            // Runnable.run cannot throw JSONException, so a missing key becomes an unchecked
            // exception.
            throw new RuntimeException(e);
        }
    }
}
