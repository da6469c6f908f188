package com.wellafen.status.adapter;

import org.json.JSONObject;

/**
 * Stateless, so the one INSTANCE is reused for every ShareTypeClickListener request.
 */
final class ShareTypeSuccessListener<T> implements c.b.a.s.b_2<JSONObject> {
    public static final ShareTypeSuccessListener INSTANCE = new ShareTypeSuccessListener();

    ShareTypeSuccessListener() {
    }

    // The response is ignored.
    @Override
    public final void a(JSONObject response) {
    }
}
