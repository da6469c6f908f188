/*
 * Handles a failed paged request for the owning EndlessScrollListener by lowering the
 * PostsFragment page number by one and showing a network toast.
 */
package com.wellafen.status.feed;

import android.content.Context;

final class PageErrorListener
        implements com.android.volley.Response.ErrorListener {
    final EndlessScrollListener owner;

    PageErrorListener(EndlessScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        PostsFragment fragment = this.owner.fragment;
        // Each failure lowers page by exactly one, so a page of 3 becomes 2 and a page of 0
        // becomes -1.
        fragment.setPage(fragment.getPage() - 1);
        Context context = this.owner.fragment.getMView().getContext();
        org.jetbrains.anko.ToastsKt.toast(context, "Exception check yout network");
    }
}
