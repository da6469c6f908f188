/*
 * Volley error listener for the language-save request that LanguageSelectListener sends. It
 * ignores the error's details and shows a network toast on the Setting screen.
 */
package com.wellafen.status;

final class LanguageErrorListener implements com.android.volley.Response.ErrorListener {
    final LanguageSelectListener listener;

    LanguageErrorListener(LanguageSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError e) {
        org.jetbrains.anko.ToastsKt.toast(this.listener.setting, "Exception check yout network");
    }
}
