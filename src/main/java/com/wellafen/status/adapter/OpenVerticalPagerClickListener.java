/*
 * Click handler that opens VerticalPagerActivity at the tapped item. The whole post list and the
 * bitmap JSON travel as strings under "JsonArray" and "bitmapjson", with the int "position", so
 * the activity receives text it has to parse back into JSON.
 */
package com.wellafen.status.adapter;

import android.content.Intent;
import android.view.View;

import com.wellafen.status.VerticalPagerActivity;

final class OpenVerticalPagerClickListener implements View.OnClickListener {
    final ShareAdapter adapter;
    final int position;

    OpenVerticalPagerClickListener(ShareAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.getContext(), VerticalPagerActivity.class);
        intent.putExtra("JsonArray", adapter.getPostList().toString());
        intent.putExtra("position", position);
        intent.putExtra("bitmapjson", adapter.getBitmapJson().toString());
        adapter.getContext().startActivity(intent);
    }
}
