/*
 * Stateless Volley error listener that only logs each error at error level. INSTANCE lets callers
 * share a single object.
 */
package com.wellafen.status;

import android.util.Log;

final class ResponseErrorLogger implements com.android.volley.Response.ErrorListener {
    public static final ResponseErrorLogger INSTANCE = new ResponseErrorLogger();

    ResponseErrorLogger() {
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e("response", error.toString());
    }
}
