/*
 * A shared, stateless Volley error listener that only writes the error's text to the log under the
 * tag "response".
 */
package com.wellafen.status.feed;

import android.util.Log;

final class LogErrorListener implements com.android.volley.Response.ErrorListener {
    public static final LogErrorListener INSTANCE = new LogErrorListener();

    LogErrorListener() {
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e("response", error.toString());
    }
}
