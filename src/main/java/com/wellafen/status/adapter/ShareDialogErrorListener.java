/*
 * Error callback for the share-count request from ShareDialogClickListener; it toasts via the
 * VideoAdapter's context field and leaves the dialog and the download thread untouched.
 */
package com.wellafen.status.adapter;

import com.android.volley.VolleyError;

final class ShareDialogErrorListener implements com.android.volley.Response.ErrorListener {
    final ShareDialogClickListener clickListener;

    ShareDialogErrorListener(ShareDialogClickListener shareDialogClickListener) {
        this.clickListener = shareDialogClickListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.clickListener.adapter.context, "Exception check yout network");
    }
}
