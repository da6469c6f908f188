/*
 * Starts the activity's Google sign-in flow on each click; the clicked view itself is ignored.
 */
package com.wellafen.status;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
    final MainActivity activity;

    MenuClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onClick(View view) {
        MainActivity.launchGoogleSignIn(this.activity);
    }
}
