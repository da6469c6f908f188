/*
 * Click handler on PostFromTag's bottom sheet that opens the text posting screen for the current
 * tag.
 */
package com.wellafen.status.view;

import android.content.Intent;
import android.view.View;

/**
 * Opens PostText with the tagid, name and uses=true extras, then closes the bottom sheet.
 */
final class PostFromTagTextClickListener implements View.OnClickListener {
    final PostFromTag activity;

    PostFromTagTextClickListener(PostFromTag activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View it) {
        Intent intent = new Intent(this.activity, PostText.class);
        intent.putExtra("tagid", this.activity.getTagId());
        intent.putExtra("name", this.activity.getTagName());
        // Sent as a boolean extra, so the receiving screen reads it with getBooleanExtra.
        intent.putExtra("uses", true);
        this.activity.startActivity(intent);
        // The sheet is cancelled only after startActivity has been called.
        this.activity.getBottomSheetDialog().cancel();
    }
}
