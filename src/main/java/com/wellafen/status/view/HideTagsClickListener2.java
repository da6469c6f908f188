package com.wellafen.status.view;

import android.view.View;
import android.widget.LinearLayout;

import com.wellafen.status.ViewIds;

final class HideTagsClickListener2 implements View.OnClickListener {
    final PostImage owner;

    HideTagsClickListener2(PostImage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        LinearLayout linearLayout = (LinearLayout) owner.findCachedView(ViewIds.tagsview);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(linearLayout, "tagsview");
        // GONE, so the tags take no layout space. This listener never shows them again.
        linearLayout.setVisibility(View.GONE);
    }
}
