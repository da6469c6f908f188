/*
 * Click handler that opens PostFromTag's bottom sheet dialog; the other PostFromTag click
 * listeners cancel it again.
 */
package com.wellafen.status.view;

import android.view.View;

final class PostFromTagShowDialogClickListener implements View.OnClickListener {
    final PostFromTag activity;

    PostFromTagShowDialogClickListener(PostFromTag activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View it) {
        this.activity.getBottomSheetDialog().show();
    }
}
