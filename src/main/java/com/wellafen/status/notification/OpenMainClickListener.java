package com.wellafen.status.notification;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.wellafen.status.MainActivity;

final class OpenMainClickListener implements View.OnClickListener {
    final NotivideoPOst activity;

    OpenMainClickListener(NotivideoPOst activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Opens a new MainActivity and finishes this screen, the same as back in NotiPostView.
        Activity activity = this.activity;
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        this.activity.finish();
    }
}
