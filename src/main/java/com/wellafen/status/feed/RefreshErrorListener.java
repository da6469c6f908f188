/*
 * Handles a failed pull-to-refresh request for TrendingFragment. It shows a network toast and
 * stops the swipe-refresh indicator.
 */
package com.wellafen.status.feed;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wellafen.status.ViewIds;

final class RefreshErrorListener
        implements com.android.volley.Response.ErrorListener {
    final RefreshListener owner;

    RefreshErrorListener(RefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        Context context = this.owner.owner.getMView().getContext();
        org.jetbrains.anko.ToastsKt.toast(context, "Exception check yout network");
        SwipeRefreshLayout layout = (SwipeRefreshLayout) this.owner.owner.getMView().findViewById(ViewIds.refreshLayout);
        // Turning refreshing off lets the user swipe again and stops the spinner left running by
        // the failed request.
        layout.setRefreshing(false);
    }
}
