/*
 * Success callback for a like sent from PostGestureListener. It shows the server's count in the
 * row, marks the post liked, stores the count as likes, and then refreshes the adapter.
 */
package com.wellafen.status.adapter;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class LikeCountResponseListener<T> implements Response.Listener<JSONObject> {
    final PostGestureListener gestureListener;

    LikeCountResponseListener(PostGestureListener parent) {
        gestureListener = parent;
    }

    @Override
    public void onResponse(JSONObject it) {
        try {
            gestureListener.holder.getLikeCount().setText(it.getString("count"));
            // liked is always set to 1 here, with no toggle as in the click listeners, so this
            // reply path only records a like.
            gestureListener.adapter.getPosts().getJSONObject(gestureListener.position).put("liked", 1);
            gestureListener.adapter.getPosts().getJSONObject(gestureListener.position).put("likes", it.getString("count"));
            gestureListener.adapter.notifyDataSetChanged();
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
