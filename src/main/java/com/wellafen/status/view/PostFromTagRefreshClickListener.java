package com.wellafen.status.view;

import android.view.View;

/**
 * Closes the bottom sheet first, then starts the image pick action.
 */
final class PostFromTagRefreshClickListener implements View.OnClickListener {
    final PostFromTag tag;

    PostFromTagRefreshClickListener(PostFromTag tag) {
        super();
        this.tag = tag;
    }

    public final void onClick(View it) {
        this.tag.getBottomSheetDialog().cancel();
        PostFromTag.pickImageAction(this.tag);
    }
}
