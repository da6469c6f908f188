/*
 * Volley error callback for the category posts request: whatever the failure, it only shows a
 * short toast on the context of the fragment's current root view.
 */
package com.wellafen.status.feed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

final class CategoryErrorListener implements ErrorListener {
    final CategoryPostsFragment fragment;

    CategoryErrorListener(CategoryPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.fragment.getMView().getContext(), "Exception check yout network");
    }
}
