package com.wellafen.status.view;

import android.content.Intent;
import android.view.View;

/**
 * Opens PostText with the tag id, tag name and uses=true, then closes the bottom sheet.
 */
final class PostFromTagTextClickListener implements View.OnClickListener {
    final PostFromTag tag;

    PostFromTagTextClickListener(PostFromTag tag) {
        super();
        this.tag = tag;
    }

    public final void onClick(View it) {
        Intent intent = new Intent(this.tag, PostText.class);
        intent.putExtra("tagid", this.tag.getTagId());
        intent.putExtra("name", this.tag.getTagName());
        intent.putExtra("uses", true);
        this.tag.startActivity(intent);
        this.tag.getBottomSheetDialog().cancel();
    }
}
