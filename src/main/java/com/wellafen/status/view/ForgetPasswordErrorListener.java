/*
 * Handles a failed OTP request from ForgetPasswordClickListener by toasting a network error on the
 * ForgetPassword screen, reached through the click listener's field.
 */
package com.wellafen.status.view;

final class ForgetPasswordErrorListener implements com.android.volley.Response.ErrorListener {
    final ForgetPasswordClickListener clickListener;

    ForgetPasswordErrorListener(ForgetPasswordClickListener forgetPasswordClickListener) {
        this.clickListener = forgetPasswordClickListener;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.clickListener.forgetPassword, "Exception check yout network");
    }
}
