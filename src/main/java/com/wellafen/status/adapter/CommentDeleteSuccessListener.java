/*
 * Shared no-op success callback for the comment-delete request; DeleteCommentClickListener2 passes
 * INSTANCE, so one object serves every click.
 */
package com.wellafen.status.adapter;

import org.json.JSONObject;

final class CommentDeleteSuccessListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    public static final CommentDeleteSuccessListener INSTANCE = new CommentDeleteSuccessListener();

    CommentDeleteSuccessListener() {
    }

    // The response is ignored.
    @Override
    public final void onResponse(JSONObject response) {
    }
}
