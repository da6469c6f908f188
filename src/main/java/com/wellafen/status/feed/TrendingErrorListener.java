/*
 * Shows a network-error toast in the TrendingFragment's view context when its first feed request
 * fails.
 */
package com.wellafen.status.feed;

import android.content.Context;

final class TrendingErrorListener
        implements com.android.volley.Response.ErrorListener {
    final TrendingFragment owner;

    TrendingErrorListener(TrendingFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        Context context = this.owner.getMView().getContext();
        org.jetbrains.anko.ToastsKt.toast(context, "Exception check yout network");
    }
}
