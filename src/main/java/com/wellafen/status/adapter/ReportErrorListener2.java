/*
 * Handles a failed report request from ReportClickListener. It toasts a network message through
 * AdPostListFragment's context and then dismisses the fragment's current dialog.
 */
package com.wellafen.status.adapter;

final class ReportErrorListener2 implements com.android.volley.Response.ErrorListener {
    final ReportClickListener owner;

    ReportErrorListener2(ReportClickListener reportClickListener) {
        this.owner = reportClickListener;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.owner.owner.getContext(), "Exception check yout network");
        this.owner.owner.getDialog().dismiss();
    }
}
