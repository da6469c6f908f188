package com.wellafen.status.adapter;

import org.json.JSONObject;

/**
 * Stateless, so the one INSTANCE is reused for every ShareDialogClickListener request.
 */
final class ShareDialogSuccessListener<T> implements c.b.a.s.b_2<JSONObject> {
    public static final ShareDialogSuccessListener INSTANCE = new ShareDialogSuccessListener();

    ShareDialogSuccessListener() {
    }

    // The response is ignored.
    @Override
    public final void a(JSONObject response) {
    }
}
