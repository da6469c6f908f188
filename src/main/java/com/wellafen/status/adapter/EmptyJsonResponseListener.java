/*
 * Stateless singleton Volley listener that discards any JSON response; the type parameter T plays
 * no part.
 */
package com.wellafen.status.adapter;

import org.json.JSONObject;

final class EmptyJsonResponseListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    public static final EmptyJsonResponseListener INSTANCE = new EmptyJsonResponseListener<>();

    @Override // com.android.volley.Response.Listener
    public final void onResponse(JSONObject response) {
    }
}
