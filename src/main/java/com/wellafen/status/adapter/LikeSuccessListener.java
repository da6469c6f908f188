package com.wellafen.status.adapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs when a like succeeds. It writes the returned count into the view and into the cached post
 * at owner.position, and marks that post as liked.
 */
final class LikeSuccessListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final DoubleTapLikeListener owner;

    LikeSuccessListener(DoubleTapLikeListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            this.owner.holder.getLikeCount().setText(response.getString("count"));
            // Both keys go on the cached post, so the redraw from notifyDataSetChanged matches the
            // text set above.
            this.owner.adapter.getPosts().getJSONObject(this.owner.position).put("liked", 1);
            this.owner.adapter.getPosts().getJSONObject(this.owner.position).put("likes", response.getString("count"));
            this.owner.adapter.notifyDataSetChanged();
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
