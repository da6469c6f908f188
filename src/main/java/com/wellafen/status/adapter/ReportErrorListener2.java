package com.wellafen.status.adapter;

final class ReportErrorListener2 implements com.android.volley.Response.ErrorListener {
    final ReportClickListener this$0;

    ReportErrorListener2(ReportClickListener reportClickListener) {
        this.this$0 = reportClickListener;
    }

    /**
     * On a failed report request, passes a network message and dismisses the fragment's dialog.
     */
    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.this$0.this$0.getContext(), "Exception check yout network");
        this.this$0.this$0.getDialog().dismiss();
    }
}
