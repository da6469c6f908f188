/*
 * On click, shows a chooser for picking a GIF image and then dismisses the activity's bottom
 * sheet.
 */
package com.wellafen.status;

import android.content.Intent;
import android.view.View;

final class PickGifClickListener implements View.OnClickListener {
    final MainActivity activity;

    PickGifClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/gif");
        // The picked GIF comes back to the activity's onActivityResult tagged with request code
        // 105.
        this.activity.startActivityForResult(Intent.createChooser(intent, "Select GIF"), 105);
        this.activity.getBottomSheetDialog().cancel();
    }
}
