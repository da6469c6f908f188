package com.wellafen.status.adapter;

final class ReportErrorDismissListener implements com.android.volley.Response.ErrorListener {
    final ReportSubmitClickListener2 this$0;

    ReportErrorDismissListener(ReportSubmitClickListener2 reportSubmitClickListener2) {
        this.this$0 = reportSubmitClickListener2;
    }

    /**
     * On a failed report request, passes a network message and dismisses the adapter's report
     * dialog.
     */
    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.this$0.this$0.getContext(), "Exception check yout network");
        this.this$0.this$0.getDilog().dismiss();
    }
}
