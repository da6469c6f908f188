/*
 * Handles a failed report request from ReportSubmitClickListener2. It toasts a network message and
 * dismisses ProfilePostAdapter's current dialog, which closes the form and its progress bar.
 */
package com.wellafen.status.adapter;

final class ReportErrorDismissListener implements com.android.volley.Response.ErrorListener {
    final ReportSubmitClickListener2 owner;

    ReportErrorDismissListener(ReportSubmitClickListener2 reportSubmitClickListener2) {
        this.owner = reportSubmitClickListener2;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.owner.owner.getContext(), "Exception check yout network");
        this.owner.owner.getDialog().dismiss();
    }
}
