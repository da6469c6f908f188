/*
 * Shared no-op reply handler used by ShareCheckClickListener for its WhatsApp share-count request;
 * nothing in the response is read.
 */
package com.wellafen.status.adapter;

import org.json.JSONObject;

final class ShareSuccessListener implements com.android.volley.Response.Listener<JSONObject> {
    public static final ShareSuccessListener INSTANCE = new ShareSuccessListener();

    ShareSuccessListener() {
    }

    // The response is ignored.
    @Override
    public final void onResponse(JSONObject response) {
    }
}
