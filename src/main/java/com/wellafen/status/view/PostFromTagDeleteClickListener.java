package com.wellafen.status.view;

import android.view.View;

/**
 * Closes the bottom sheet first, then starts the video pick action.
 */
final class PostFromTagDeleteClickListener implements View.OnClickListener {
    final PostFromTag tag;

    PostFromTagDeleteClickListener(PostFromTag tag) {
        super();
        this.tag = tag;
    }

    public final void onClick(View it) {
        this.tag.getBottomSheetDialog().cancel();
        PostFromTag.pickVideoAction(this.tag);
    }
}
