package com.wellafen.status.adapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts the server's like count on the button text and on the post held in postHolder.element. It leaves
 * "liked" alone because the click handler already set it.
 */
final class LikesCountListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final LikeButtonClickListener clickListener;

    LikesCountListener(LikeButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            this.clickListener.viewHolder.getLikeText().setText(response.getString("count"));
            ((JSONObject) this.clickListener.postHolder.element).put("likes", response.getString("count"));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
