/*
 * Volley JSON response listener whose onResponse does nothing; INSTANCE is one shared copy that
 * holds no state.
 */
package com.wellafen.status.view;

import org.json.JSONObject;

final class EmptyResponseListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    public static final EmptyResponseListener INSTANCE = new EmptyResponseListener();

    EmptyResponseListener() {
        super();
    }

    public final void onResponse(JSONObject response) {
    }
}
