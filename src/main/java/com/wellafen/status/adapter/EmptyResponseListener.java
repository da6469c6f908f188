/*
 * Shared Volley success callback that reads the success field of a reply and ignores its value.
 */
package com.wellafen.status.adapter;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class EmptyResponseListener<T> implements Response.Listener<JSONObject> {
    public static final EmptyResponseListener INSTANCE = new EmptyResponseListener<>();

    @Override
    public final void onResponse(JSONObject it) {
        try {
            // The value is thrown away. A reply without an integer success field throws a
            // JSONException, which is rethrown unchecked.
            it.getInt("success");
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }

}
