package com.wellafen.status.adapter;

/**
 * Error callback. It hands the click listener's adapter's context and a fixed network message to ToastsKt.toast.
 */
final class DownloadClickErrorListener implements com.android.volley.Response.ErrorListener {
    final DownloadClickListener clickListener;

    DownloadClickErrorListener(DownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.clickListener.adapter.getContext(), "Exception check yout network");
    }
}
