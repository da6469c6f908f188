/*
 * Volley error listener for the swipe-refresh request. It ignores the error and shows a network
 * toast on the PostFromTag screen. It does not stop the refresh spinner.
 */
package com.wellafen.status.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class RefreshErrorListener2 implements Response.ErrorListener {

    final PostsRefreshListener refresher;

    RefreshErrorListener2(PostsRefreshListener refresher) {
        this.refresher = refresher;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.refresher.postFromTag, "Exception check yout network");
    }
}
