/*
 * Error callback for the share-count POST sent by ShareTypeClickListener; it toasts a network
 * message through the PostListAdapter's context and leaves the started download alone.
 */
package com.wellafen.status.adapter;

import com.android.volley.VolleyError;

final class ShareTypeErrorListener implements com.android.volley.Response.ErrorListener {
    final ShareTypeClickListener clickListener;

    ShareTypeErrorListener(ShareTypeClickListener shareTypeClickListener) {
        this.clickListener = shareTypeClickListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.clickListener.adapter.getContext(), "Exception check yout network");
    }
}
