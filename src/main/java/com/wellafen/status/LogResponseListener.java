/*
 * Stateless Volley listener that only logs each JSON reply at error level. The shared INSTANCE
 * lets callers reuse a single object.
 */
package com.wellafen.status;

import android.util.Log;

import org.json.JSONObject;

final class LogResponseListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    public static final LogResponseListener INSTANCE = new LogResponseListener<>();

    LogResponseListener() {
    }

    @Override
    public final void onResponse(JSONObject response) {
        Log.e("response", response.toString());
    }
}
