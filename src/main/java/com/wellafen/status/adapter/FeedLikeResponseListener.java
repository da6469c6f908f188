/*
 * Success callback for the profile-feed like request. It copies the server's count into the row's
 * like-count view and into the post's likes field, then refreshes the adapter.
 */
package com.wellafen.status.adapter;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class FeedLikeResponseListener<T> implements Response.Listener<JSONObject> {

    final FeedLikeClickListener clickListener;

    final kotlin.jvm.internal.Ref.ObjectRef json;

    FeedLikeResponseListener(FeedLikeClickListener parent, kotlin.jvm.internal.Ref.ObjectRef json) {
        clickListener = parent;
        this.json = json;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // A reply without count throws here, before the view or the post is changed.
            clickListener.holder.getLikeCount().setText(response.getString("count"));
            clickListener.adapter.getPosts().getJSONObject(clickListener.position).put("likes", response.getString("count"));
            // Refreshes every row, not only the one that was liked.
            clickListener.adapter.notifyDataSetChanged();
            // Logs the request body that was sent for this like, not the reply.
            Log.e("likejsonresponce", ((JSONObject) json.element).toString());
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
