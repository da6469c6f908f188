/*
 * Error callback for the language request. Any Volley failure shows a network toast; nothing is
 * saved and MainActivity is not started.
 */
package com.wellafen.status.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class LanguageErrorListener implements Response.ErrorListener {

    final LanguageClickListener clickListener;

    LanguageErrorListener(LanguageClickListener parent) {
        clickListener = parent;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(clickListener.adapter.getContext(), "Exception check yout network");
    }

}
