/*
 * Logs a failed Volley request's error text under the tag "response". It keeps no state, so one
 * shared INSTANCE serves every caller.
 */
package com.wellafen.status.view;

import android.util.Log;

final class LogErrorListener implements com.android.volley.Response.ErrorListener {
    public static final LogErrorListener INSTANCE = new LogErrorListener();

    LogErrorListener() {
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
        Log.e("response", volleyError.toString());
    }
}
