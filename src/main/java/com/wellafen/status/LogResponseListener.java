package com.wellafen.status;

import android.util.Log;

import org.json.JSONObject;

final class LogResponseListener<T> implements c.b.a.s.b_2<JSONObject> {
    /**
     * This class has no state, so the single INSTANCE can be shared.
     */
    public static final LogResponseListener INSTANCE = new LogResponseListener<>();

    LogResponseListener() {
    }

    @Override
    public final void a(JSONObject response) {
        Log.e("response", response.toString());
    }
}
