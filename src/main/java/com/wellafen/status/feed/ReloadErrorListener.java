/*
 * Reaches the fragment through owner.owner, the CategoryPostsFragment of the ReloadRefreshListener
 * that queued the request. The posts and the list adapter stay as they were.
 */
package com.wellafen.status.feed;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.wellafen.status.ViewIds;

import org.jetbrains.anko.ToastsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Refresh failure for CategoryPostsFragment: passes a fixed network message to toast and stops the
 * refresh spinner.
 */
final class ReloadErrorListener implements Response.ErrorListener {
    final ReloadRefreshListener owner;

    ReloadErrorListener(ReloadRefreshListener reloadRefreshListener) {
        this.owner = reloadRefreshListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Context context = this.owner.owner.getMView().getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "mView.context");
        ToastsKt.toast(context, "Exception check yout network");
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.owner.owner.getMView().findViewById(ViewIds.refreshLayout);
        // Without this the spinner would keep turning after the failure, since no response
        // listener runs on this path.
        swipeRefreshLayout.setRefreshing(false);
    }
}
