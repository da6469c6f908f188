/*
 * Volley success listener that discards the response; it keeps no state, so its single INSTANCE
 * can be reused for any request.
 */
package com.wellafen.status.adapter;

import com.android.volley.Response;

import org.json.JSONObject;

final class EmptyJsonResponseListener2<T> implements Response.Listener<JSONObject> {
    public static final EmptyJsonResponseListener2 INSTANCE = new EmptyJsonResponseListener2();

    @Override
    public final void onResponse(JSONObject response) {
    }
}
