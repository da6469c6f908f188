/*
 * Volley success listener that ignores the JSON body; its one shared INSTANCE serves every request
 * that uses it.
 */
package com.wellafen.status.adapter;

import com.android.volley.Response;

import org.json.JSONObject;

final class EmptyJsonListener<T> implements Response.Listener<JSONObject> {
    public static final EmptyJsonListener INSTANCE = new EmptyJsonListener();

    @Override
    public final void onResponse(JSONObject response) {
    }
}
