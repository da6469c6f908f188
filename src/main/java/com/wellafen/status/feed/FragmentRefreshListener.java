/*
 * Pull-to-refresh hook for HomeFragment: each swipe runs loadPosts again, sending the same
 * categories request as the first load.
 */
package com.wellafen.status.feed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HomeFragment fragment;

    FragmentRefreshListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.loadPosts();
    }
}
