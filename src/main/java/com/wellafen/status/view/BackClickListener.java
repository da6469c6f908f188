/*
 * Handles the back control of the video post screen: it may open MainActivity first, then releases
 * the player and closes the screen.
 */
package com.wellafen.status.view;

import android.content.Intent;
import android.view.View;

import com.wellafen.status.MainActivity;

final class BackClickListener implements View.OnClickListener {
    final VideoViewPost owner;

    BackClickListener(VideoViewPost post) {
        this.owner = post;
    }

    @Override
    public final void onClick(View view) {

        // Either intent flag, when true, starts MainActivity before the screen finishes; if both
        // flags are true, MainActivity is started twice.
        if (owner.getIntent().getBooleanExtra("url", false)) {
            Intent i = new Intent(owner, MainActivity.class);
            owner.startActivity(i);
        }
        if (owner.getIntent().getBooleanExtra("fromnotification", false)) {
            Intent i = new Intent(owner, MainActivity.class);
            owner.startActivity(i);
        }
        owner.getPlayer().release();
        owner.getPlayer().release();
        owner.finish();
    }
}
