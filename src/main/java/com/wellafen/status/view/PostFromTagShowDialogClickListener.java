package com.wellafen.status.view;

import android.view.View;

/**
 * Only shows the bottom sheet; its buttons close it again.
 */
final class PostFromTagShowDialogClickListener implements View.OnClickListener {
    final PostFromTag tag;

    PostFromTagShowDialogClickListener(PostFromTag tag) {
        super();
        this.tag = tag;
    }

    public final void onClick(View it) {
        this.tag.getBottomSheetDialog().show();
    }
}
