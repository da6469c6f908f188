/*
 * Hides the tags view on the GIF post screen when clicked; the view stays in the layout and
 * nothing else changes.
 */
package com.wellafen.status.view;

import android.view.View;

import com.wellafen.status.ViewIds;

final class HideTagsClickListener implements View.OnClickListener {
    final PostGif gif;

    HideTagsClickListener(PostGif gif) {
        this.gif = gif;
    }

    @Override
    public final void onClick(View clicked) {
        this.gif.findCachedView(ViewIds.tagsview).setVisibility(View.GONE);
    }
}
