/*
 * No-op success callback shared through INSTANCE by ShareDialogClickListener's share-count
 * request; the response body is discarded.
 */
package com.wellafen.status.adapter;

import org.json.JSONObject;

final class ShareDialogSuccessListener implements com.android.volley.Response.Listener<JSONObject> {
    public static final ShareDialogSuccessListener INSTANCE = new ShareDialogSuccessListener();

    ShareDialogSuccessListener() {
    }

    // The response is ignored.
    @Override
    public final void onResponse(JSONObject response) {
    }
}
