/*
 * Closes the activity's bottom sheet, then opens the activity's video picker, so one click
 * replaces the sheet with the picker.
 */
package com.wellafen.status;

import android.view.View;

final class CancelAndShareClickListener implements View.OnClickListener {
    final MainActivity activity;

    CancelAndShareClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onClick(View view) {
        this.activity.getBottomSheetDialog().cancel();
        MainActivity.openVideoPickerFor(this.activity);
    }
}
