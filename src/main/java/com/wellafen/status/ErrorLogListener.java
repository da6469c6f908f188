/*
 * Stateless Volley error listener that only logs each error. The shared INSTANCE lets callers
 * reuse a single object.
 */
package com.wellafen.status;

import android.util.Log;

final class ErrorLogListener implements com.android.volley.Response.ErrorListener {
    public static final ErrorLogListener INSTANCE = new ErrorLogListener();

    ErrorLogListener() {
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e("response", error.toString());
    }
}
