package com.wellafen.status.adapter;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class LikeResponseListener2<T> implements c.b.a.s.b_2<JSONObject> {
    final PostLikeClickListener owner;
    final d.c.b.j data;

    LikeResponseListener2(PostLikeClickListener owner, d.c.b.j data) {
        super();
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void a(JSONObject response) {
        try {
            // "count" goes to the label as a string and is stored back as a string.
            this.owner.holder.getLikesText().setText(response.getString("count"));
            // Writing into the posts array keeps the new count when the row is rebound. This runs
            // before d() is called.
            this.owner.owner.getPosts().getJSONObject(this.owner.position).put("likes", response.getString("count"));
            this.owner.owner.d();
            Log.e("likejsonresponce", this.data.a.toString());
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
