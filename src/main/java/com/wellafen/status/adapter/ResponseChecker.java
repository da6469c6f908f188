/*
 * Volley success callback for follow requests that reads success and discards the value. Its only
 * effect is to throw, unchecked, when that key is missing or not a number.
 */
package com.wellafen.status.adapter;

import org.json.JSONException;
import org.json.JSONObject;

final class ResponseChecker implements com.android.volley.Response.Listener<JSONObject> {
    public static final ResponseChecker INSTANCE = new ResponseChecker();

    @Override
    public final void onResponse(JSONObject response) {
        try {
            response.getInt("success");
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
