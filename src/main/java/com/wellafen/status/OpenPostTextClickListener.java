/*
 * On click, opens the PostText screen and then cancels the activity's bottom sheet, starting the
 * new screen before the sheet is dismissed.
 */
package com.wellafen.status;

import android.content.Intent;
import android.view.View;

import com.wellafen.status.view.PostText;

final class OpenPostTextClickListener implements View.OnClickListener {
    final MainActivity activity;

    OpenPostTextClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, PostText.class));
        this.activity.getBottomSheetDialog().cancel();
    }
}
