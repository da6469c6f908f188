package com.wellafen.status.adapter;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class LikeResponseListener2<T> implements com.android.volley.Response.Listener<JSONObject> {
    final PostLikeClickListener owner;
    final kotlin.jvm.internal.Ref.ObjectRef data;

    LikeResponseListener2(PostLikeClickListener owner, kotlin.jvm.internal.Ref.ObjectRef data) {
        super();
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // "count" goes to the label as a string and is stored back as a string.
            this.owner.holder.getLikeCount().setText(response.getString("count"));
            // Writing into the posts array keeps the new count when the row is rebound. This runs
            // before notifyDataSetChanged() is called.
            this.owner.owner.getPosts().getJSONObject(this.owner.position).put("likes", response.getString("count"));
            this.owner.owner.notifyDataSetChanged();
            Log.e("likejsonresponce", this.data.element.toString());
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
