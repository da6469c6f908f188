/*
 * Error callback for the delete-post request. On any Volley failure it shows a network toast,
 * using the adapter context it reaches through the confirm and click listeners.
 */
package com.wellafen.status.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class DeletePostErrorListener implements Response.ErrorListener {

    final DeletePostConfirmListener confirmListener;

    DeletePostErrorListener(DeletePostConfirmListener parent) {
        confirmListener = parent;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(VideoAdapter.getContext(confirmListener.clickListener.adapter), "Exception check yout network");
    }

}
