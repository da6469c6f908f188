package com.wellafen.status.adapter;

final class ShareErrorListener implements com.android.volley.Response.ErrorListener {
    final ShareClickListener parent;

    ShareErrorListener(ShareClickListener shareClickListener) {
        this.parent = shareClickListener;
    }

    /**
     * Reaches the ProfilePostAdapter through parent.owner; the error value itself is not inspected.
     */
    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.parent.owner.getContext(), "Exception check yout network");
    }
}
