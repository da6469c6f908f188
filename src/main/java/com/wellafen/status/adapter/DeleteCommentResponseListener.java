/*
 * Handles the delete-comment reply by removing the comment at the click listener's stored
 * position, through the adapter's getComment() object.
 */
package com.wellafen.status.adapter;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class DeleteCommentResponseListener<T> implements Response.Listener<JSONObject> {
    final DeleteCommentClickListener clickListener;

    DeleteCommentResponseListener(DeleteCommentClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // Any success value other than 1 leaves the list unchanged, and a reply without a
            // success key throws a JSONException rethrown unchecked.
            if (response.getInt("success") == 1) {
                this.clickListener.adapter.getComment().removeComment(this.clickListener.position);
            }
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
