package com.wellafen.status.feed;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wellafen.status.ViewIds;

/**
 * On a failed refresh request, reports a network error and stops the spinner so the layout does
 * not stay in the refreshing state.
 */
final class RefreshErrorListener
        implements c.b.a.s.a_2 {
    final RefreshListener owner;

    RefreshErrorListener(RefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public final void a(c.b.a.x error) {
        Context context = this.owner.owner.getView().getContext();
        g.b.a.a_2.a(context, "Exception check yout network");
        SwipeRefreshLayout layout = (SwipeRefreshLayout) this.owner.owner.getView().findViewById(ViewIds.refreshLayout);
        layout.setRefreshing(false);
    }
}
