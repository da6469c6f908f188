/*
 * Click handler that smoothly scrolls the trending fragment's posts list back to the first item,
 * looking the list up from the fragment's current root view on each click.
 */
package com.wellafen.status.feed;

import android.view.View;
import android.view.View.OnClickListener;

import androidx.recyclerview.widget.RecyclerView;

import com.wellafen.status.ViewIds;

final class ScrollToTopListener2 implements OnClickListener {
    final TrendingFragment fragment;

    ScrollToTopListener2(TrendingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((RecyclerView) this.fragment.getMView().findViewById(ViewIds.posts_recyclerview)).smoothScrollToPosition(0);
    }
}
