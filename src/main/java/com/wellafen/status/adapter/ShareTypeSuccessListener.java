/*
 * Single no-op listener for ShareTypeClickListener's share-count request; the response is accepted
 * and dropped.
 */
package com.wellafen.status.adapter;

import org.json.JSONObject;

final class ShareTypeSuccessListener implements com.android.volley.Response.Listener<JSONObject> {
    public static final ShareTypeSuccessListener INSTANCE = new ShareTypeSuccessListener();

    ShareTypeSuccessListener() {
    }

    // The response is ignored.
    @Override
    public final void onResponse(JSONObject response) {
    }
}
