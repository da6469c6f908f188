/*
 * Click handler that starts MainActivity from the given NotivideoPOst activity and then finishes
 * that activity, which removes it from the back stack.
 */
package com.wellafen.status.notification;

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
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
