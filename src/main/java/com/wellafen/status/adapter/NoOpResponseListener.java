/*
 * A stateless Volley success listener that ignores the response, so the one shared INSTANCE can
 * serve any number of requests.
 */
package com.wellafen.status.adapter;

import org.json.JSONObject;

final class NoOpResponseListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    public static final NoOpResponseListener INSTANCE = new NoOpResponseListener<>();

    @Override
    public final void onResponse(JSONObject it) {
    }
}
