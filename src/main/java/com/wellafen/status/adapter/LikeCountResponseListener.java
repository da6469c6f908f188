package com.wellafen.status.adapter;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the server's like count after a like gesture and marks the cached post as liked.
 */
final class LikeCountResponseListener<T> implements Response.Listener<JSONObject> {
    final PostGestureListener owner;

    LikeCountResponseListener(PostGestureListener parent) {
        owner = parent;
    }

    @Override
    public void onResponse(JSONObject it) {
        try {
            owner.holder.getLikeCount().setText(it.getString("count"));
            owner.adapter.getPosts().getJSONObject(owner.position).put("liked", 1);
            // The count is stored as the server's string, the same value the label shows.
            owner.adapter.getPosts().getJSONObject(owner.position).put("likes", it.getString("count"));
            owner.adapter.notifyDataSetChanged();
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
