/*
 * Closes the activity's bottom sheet, then opens the activity's image picker, so one click swaps
 * the sheet for the picker.
 */
package com.wellafen.status;

import android.view.View;

final class CancelAndSaveClickListener implements View.OnClickListener {
    final MainActivity activity;

    CancelAndSaveClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onClick(View view) {
        this.activity.getBottomSheetDialog().cancel();
        MainActivity.openImagePickerFor(this.activity);
    }
}
