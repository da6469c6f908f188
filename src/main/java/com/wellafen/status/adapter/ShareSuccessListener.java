package com.wellafen.status.adapter;

import org.json.JSONObject;

/**
 * Stateless, so the one INSTANCE is reused for every ShareCheckClickListener request.
 */
final class ShareSuccessListener<T> implements c.b.a.s.b_2<JSONObject> {
    public static final ShareSuccessListener INSTANCE = new ShareSuccessListener();

    ShareSuccessListener() {
    }

    // The response is ignored.
    @Override
    public final void a(JSONObject response) {
    }
}
