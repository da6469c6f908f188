package com.wellafen.status.view;

/**
 * Only reports the error. Page and hasMore stay unchanged, so the next scroll resends the same
 * page.
 */
final class FollowerErrorListener implements com.android.volley.Response.ErrorListener {
    final FollowerScrollListener owner;

    FollowerErrorListener(FollowerScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
        org.jetbrains.anko.ToastsKt.toast(this.owner.folower, "Exception check yout network");
    }
}
