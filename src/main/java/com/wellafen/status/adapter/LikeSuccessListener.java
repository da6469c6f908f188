package com.wellafen.status.adapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs when a like succeeds. It writes the returned count into the view and into the cached post
 * at tapListener.position, and marks that post as liked.
 */
final class LikeSuccessListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final DoubleTapLikeListener tapListener;

    LikeSuccessListener(DoubleTapLikeListener tapListener) {
        this.tapListener = tapListener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            this.tapListener.holder.getLikeCount().setText(response.getString("count"));
            // Both keys go on the cached post, so the redraw from notifyDataSetChanged matches the
            // text set above.
            this.tapListener.adapter.getPosts().getJSONObject(this.tapListener.position).put("liked", 1);
            this.tapListener.adapter.getPosts().getJSONObject(this.tapListener.position).put("likes", response.getString("count"));
            this.tapListener.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            // A response without "count" ends up here.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
