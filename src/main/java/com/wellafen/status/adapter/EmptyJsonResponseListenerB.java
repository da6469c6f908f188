package com.wellafen.status.adapter;

import org.json.JSONObject;

final class EmptyJsonResponseListenerB<T> implements c.b.a.s.b_2<JSONObject> {
    /**
     * Holds no state, so one shared INSTANCE serves every request and ignores every response.
     */
    public static final EmptyJsonResponseListenerB INSTANCE = new EmptyJsonResponseListenerB<>();

    @Override // c.b.a.s.b_2
    public final void a(JSONObject jSONObject) {
    }
}
