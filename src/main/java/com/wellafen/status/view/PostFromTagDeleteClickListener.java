/*
 * Click handler on PostFromTag's bottom sheet: it cancels the sheet first, then runs the
 * activity's static video-picking action on that activity.
 */
package com.wellafen.status.view;

import android.view.View;

final class PostFromTagDeleteClickListener implements View.OnClickListener {
    final PostFromTag activity;

    PostFromTagDeleteClickListener(PostFromTag activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View it) {
        this.activity.getBottomSheetDialog().cancel();
        PostFromTag.pickVideoAction(this.activity);
    }
}
