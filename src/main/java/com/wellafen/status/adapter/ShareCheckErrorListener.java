/*
 * Error callback for the WhatsApp share-count POST made by ShareCheckClickListener; it only toasts
 * through the adapter's context, because the download was already started before the request.
 */
package com.wellafen.status.adapter;

import com.android.volley.VolleyError;

final class ShareCheckErrorListener implements com.android.volley.Response.ErrorListener {
    final ShareCheckClickListener clickListener;

    ShareCheckErrorListener(ShareCheckClickListener shareCheckClickListener) {
        this.clickListener = shareCheckClickListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.clickListener.adapter.getContext(), "Exception check yout network");
    }
}
