package com.wellafen.status.adapter;

/**
 * Error callback. It hands the owner adapter's context and a fixed network message to ToastsKt.toast.
 */
final class DownloadClickErrorListener implements com.android.volley.Response.ErrorListener {
    final DownloadClickListener owner;

    DownloadClickErrorListener(DownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.owner.this$0.getContext(), "Exception check yout network");
    }
}
