/*
 * Click handler on PostFromTag's bottom sheet: it cancels the sheet first, then runs the
 * activity's static image-picking action on that activity.
 */
package com.wellafen.status.view;

import android.view.View;

final class PostFromTagRefreshClickListener implements View.OnClickListener {
    final PostFromTag activity;

    PostFromTagRefreshClickListener(PostFromTag activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View it) {
        this.activity.getBottomSheetDialog().cancel();
        PostFromTag.pickImageAction(this.activity);
    }
}
