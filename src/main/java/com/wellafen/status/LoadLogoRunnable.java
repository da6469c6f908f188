/*
 * Downloads the logo named by the "giflogo" key of the activity's download JSON, prefixed with
 * AppConstants.secondValue, passing "theme" and "logo.gif" as the target.
 */
package com.wellafen.status;

import org.json.JSONException;

final class LoadLogoRunnable implements Runnable {
    final MainActivity activity;

    LoadLogoRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void run() {
        try {
            MainActivity.downloadFileFor(this.activity, AppConstants.secondValue + this.activity.getDownloadJson().getString("giflogo"), "theme", "logo.gif");
        } catch (JSONException e) {
            // Runnable.run cannot throw JSONException, so a missing key becomes an unchecked
            // exception.
            throw new RuntimeException(e);
        }
    }
}
