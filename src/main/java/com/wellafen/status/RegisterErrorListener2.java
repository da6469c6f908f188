/*
 * Volley error listener for a Register-screen request. It ignores the error's details and shows a
 * network toast on Register.
 */
package com.wellafen.status;

final class RegisterErrorListener2 implements com.android.volley.Response.ErrorListener {
    final Register register;

    RegisterErrorListener2(Register register) {
        this.register = register;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError e) {
        org.jetbrains.anko.ToastsKt.toast(this.register, "Exception check yout network");
    }
}
