/*
 * A Volley response listener that ignores every reply; the shared INSTANCE can be passed where the
 * result is not needed.
 */
package com.wellafen.status.view;

import org.json.JSONObject;

final class EmptyResponseListener2<T> implements com.android.volley.Response.Listener<JSONObject> {
    public static final EmptyResponseListener2 INSTANCE = new EmptyResponseListener2();

    @Override
    public final void onResponse(JSONObject response) {
    }
}
