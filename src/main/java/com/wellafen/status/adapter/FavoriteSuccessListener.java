/*
 * Single shared no-op callback for the save-post request; FavoriteClickListener passes INSTANCE,
 * and the server's reply is never read.
 */
package com.wellafen.status.adapter;

import org.json.JSONObject;

final class FavoriteSuccessListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    public static final FavoriteSuccessListener INSTANCE = new FavoriteSuccessListener();

    FavoriteSuccessListener() {
    }

    // The response is ignored.
    @Override
    public final void onResponse(JSONObject response) {
    }
}
