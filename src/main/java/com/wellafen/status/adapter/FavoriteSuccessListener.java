package com.wellafen.status.adapter;

import org.json.JSONObject;

/**
 * Stateless, so the one INSTANCE is reused for every SAVE_POST_URL request.
 */
final class FavoriteSuccessListener<T> implements c.b.a.s.b_2<JSONObject> {
    public static final FavoriteSuccessListener INSTANCE = new FavoriteSuccessListener();

    FavoriteSuccessListener() {
    }

    // The response is ignored.
    @Override
    public final void a(JSONObject response) {
    }
}
