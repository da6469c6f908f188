/*
 * Error callback that holds a PostGestureListener. On any Volley failure it toasts a network
 * message in that listener's adapter context.
 */
package com.wellafen.status.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ReportErrorListener implements Response.ErrorListener {

    final PostGestureListener owner;

    ReportErrorListener(PostGestureListener parent) {
        owner = parent;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(owner.adapter.getContext(), "Exception check yout network");
    }

}
