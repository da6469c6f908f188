package com.wellafen.status.adapter;

import android.content.Intent;
import android.view.View;

import com.wellafen.status.VerticalPagerActivity;

/**
 * Opens VerticalPagerActivity at the tapped index. It passes the whole post list and the bitmap
 * JSON as strings, so position indexes into that list.
 */
final class OpenVerticalPagerClickListener implements View.OnClickListener {
    final ShareAdapter owner;
    final int position;

    OpenVerticalPagerClickListener(ShareAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(owner.getContext(), VerticalPagerActivity.class);
        intent.putExtra("JsonArray", owner.getPostList().toString());
        intent.putExtra("position", position);
        intent.putExtra("bitmapjson", owner.getBitmapJson().toString());
        owner.getContext().startActivity(intent);
    }
}
