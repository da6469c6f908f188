package com.wellafen.status.adapter;

import org.json.JSONObject;

/**
 * Stateless, so the one INSTANCE is reused for every comment delete request.
 */
final class CommentDeleteSuccessListener<T> implements c.b.a.s.b_2<JSONObject> {
    public static final CommentDeleteSuccessListener INSTANCE = new CommentDeleteSuccessListener();

    CommentDeleteSuccessListener() {
    }

    // The response is ignored.
    @Override
    public final void a(JSONObject response) {
    }
}
