/*
 * Error callback for the report request sent by ReportSubmitClickListener. It toasts a fixed
 * network message, then dismisses the PostListAdapter's dialog, whose button the click listener
 * had hidden.
 */
package com.wellafen.status.adapter;

final class NetworkErrorDismissListener implements com.android.volley.Response.ErrorListener {
    final ReportSubmitClickListener owner;

    NetworkErrorDismissListener(ReportSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.owner.owner.getContext(), "Exception check yout network");
        this.owner.owner.getDialog().dismiss();
    }
}
