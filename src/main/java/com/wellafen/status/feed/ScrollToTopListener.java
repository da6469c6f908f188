/*
 * On a click, smoothly scrolls the fragment's posts_recyclerview back to position 0, looking the
 * list up in the fragment's view on each click.
 */
package com.wellafen.status.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellafen.status.ViewIds;

final class ScrollToTopListener implements View.OnClickListener {
   final TypedPostsFragment fragment;

   ScrollToTopListener(TypedPostsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View clicked) {
      ((RecyclerView)this.fragment.getView().findViewById(ViewIds.posts_recyclerview)).smoothScrollToPosition(0);
   }
}
