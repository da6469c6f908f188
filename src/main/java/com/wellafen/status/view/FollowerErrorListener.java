package com.wellafen.status.view;

/**
 * Reports the error and sets hasMore again, which the send cleared. Page stays unchanged, so the
 * next scroll resends the same page.
 */
final class FollowerErrorListener implements com.android.volley.Response.ErrorListener {
    final FollowerScrollListener owner;

    FollowerErrorListener(FollowerScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
        this.owner.folower.setHasMore(true);
        org.jetbrains.anko.ToastsKt.toast(this.owner.folower, "Exception check yout network");
    }
}
