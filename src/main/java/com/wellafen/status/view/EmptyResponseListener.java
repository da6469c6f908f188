package com.wellafen.status.view;

import org.json.JSONObject;

/**
 * Shared listener that ignores a successful response.
 */
final class EmptyResponseListener<T> implements c.b.a.s.b_2<JSONObject> {
    public static final EmptyResponseListener INSTANCE = new EmptyResponseListener();

    EmptyResponseListener() {
        super();
    }

    public final void a(JSONObject response) {
    }
}
