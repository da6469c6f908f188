/*
 * Restarts the trending feed on a swipe. It resets paging, picks a new random sort order and
 * writes page and order into the fragment's own request JSON. It then posts that JSON to the
 * fragment's endpoint, with RefreshResponseListener and RefreshErrorListener handling the reply.
 */
package com.wellafen.status.feed;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;

import org.json.JSONException;

final class RefreshListener
        implements SwipeRefreshLayout.OnRefreshListener {
    final TrendingFragment owner;

    RefreshListener(TrendingFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        try {
            // page must be reset before it is copied into the request below, or the old page
            // number would be sent.
            owner.setPage(0);
            owner.setHasMore(true);
            owner.pickRandomOrder();
            // The request object belongs to the fragment, so these puts also change what any later
            // request from it sends.
            owner.getRequestJson().put("order_by", owner.getOrderBy());
            owner.getRequestJson().put("page", owner.getPage());
            Log.e("array main", String.valueOf(owner.getOrderBy()));
            // Each refresh builds a new Volley request queue from the fragment's view context.
            com.android.volley.toolbox.Volley.newRequestQueue(owner.getMView().getContext()).add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, owner.getEndpoint(), owner.getRequestJson(), new RefreshResponseListener<>(this), new RefreshErrorListener(this)));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable e) throws E {
        throw (E) e;
    }
}
