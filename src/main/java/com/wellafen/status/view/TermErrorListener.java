/*
 * Volley error listener that shows a toast on the TermAndPolicy screen asking the user to check
 * the network when a request fails.
 */
package com.wellafen.status.view;

final class TermErrorListener implements com.android.volley.Response.ErrorListener {

    final TermAndPolicy termAndPolicy;

    TermErrorListener(TermAndPolicy termAndPolicy) {
        this.termAndPolicy = termAndPolicy;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.termAndPolicy, "Exception check yout network");
    }
}
