/*
 * Error callback for the WhatsApp share-count POST from ShareWhatsAppClickListener; it toasts
 * using the VideoAdapter's context field and leaves the dialog and the background download
 * untouched.
 */
package com.wellafen.status.adapter;

import com.android.volley.VolleyError;

final class ShareWhatsAppErrorListener implements com.android.volley.Response.ErrorListener {
    final ShareWhatsAppClickListener shareListener;

    ShareWhatsAppErrorListener(ShareWhatsAppClickListener shareWhatsAppClickListener) {
        this.shareListener = shareWhatsAppClickListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.shareListener.adapter.context, "Exception check yout network");
    }
}
