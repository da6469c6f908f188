/*
 * Applies the server's like count after a like request: the count goes into the holder's label and
 * into the post's likes value in the adapter's array, then the adapter is told to rebind.
 */
package com.wellafen.status.adapter;

import android.util.Log;

import com.android.volley.Response;

import kotlin.jvm.internal.Ref;

import org.json.JSONException;
import org.json.JSONObject;

final class LikeCountResponseListener2<T> implements Response.Listener<JSONObject> {
    final PostLikeClickListener2 clickListener;
    final Ref.ObjectRef requestRef;

    LikeCountResponseListener2(PostLikeClickListener2 listener, Ref.ObjectRef requestRef) {
        this.clickListener = listener;
        this.requestRef = requestRef;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // getString also turns a numeric count into its text, so a reply with count 12 shows
            // "12".
            this.clickListener.holder.getLikeCount().setText(response.getString("count"));
            // Storing the count in the array keeps a later rebind from putting the old count back
            // into the label.
            this.clickListener.adapter.getPosts().getJSONObject(this.clickListener.position).put("likes", response.getString("count"));
            this.clickListener.adapter.notifyDataSetChanged();
            Log.e("likejsonresponce", ((JSONObject) this.requestRef.element).toString());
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
