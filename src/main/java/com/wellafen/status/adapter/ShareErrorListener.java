package com.wellafen.status.adapter;

final class ShareErrorListener implements com.android.volley.Response.ErrorListener {
    final ShareClickListener parent;

    ShareErrorListener(ShareClickListener shareClickListener) {
        this.parent = shareClickListener;
    }

    /**
     * Reaches the ProfilePostAdapter through parent.owner; the error value xVar is not inspected.
     */
    @Override
    public final void onErrorResponse(com.android.volley.VolleyError xVar) {
        org.jetbrains.anko.ToastsKt.toast(this.parent.owner.getContext(), "Exception check yout network");
    }
}
