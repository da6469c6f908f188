/*
 * Toggles a like on a feed post. For a logged-in user it flips the like button, writes liked as 0
 * or 1 into the cached post JSON, and POSTs the user id, token and post_id to
 * ApiUrls.USER_LIKE_POST_URL. The request body is held in a Ref.ObjectRef that is also handed to
 * LikeCountResponseListener2, so the response handler sees the same object that was sent.
 * Logged-out users get a toast and no request.
 */
package com.wellafen.status.adapter;

import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.wellafen.status.ApiUrls;

import kotlin.jvm.internal.Ref;

import org.json.JSONObject;

final class PostLikeClickListener2 implements View.OnClickListener {
    final PostListAdapter adapter;
    final PostListAdapter.FeedViewHolder holder;
    final int position;

    PostLikeClickListener2(PostListAdapter postListAdapter, PostListAdapter.FeedViewHolder feedViewHolder, int position) {
        this.adapter = postListAdapter;
        this.holder = feedViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (this.adapter.getLoginJson().has("user_id")) {
                // The button's current state, not the cached liked value, decides the direction,
                // and the cached post is then set to match.
                if (this.holder.getLikeButton().isFavorite()) {
                    this.holder.getLikeButton().setFavorite(false, true);
                    this.adapter.getPosts().getJSONObject(this.position).put("liked", 0);
                } else {
                    this.holder.getLikeButton().setFavorite(true, true);
                    this.adapter.getPosts().getJSONObject(this.position).put("liked", 1);
                }
                Ref.ObjectRef requestRef = new Ref.ObjectRef();
                requestRef.element = new JSONObject();
                ((JSONObject) requestRef.element).put("id", this.adapter.getLoginJson().getString("user_id"));
                ((JSONObject) requestRef.element).put("token", this.adapter.getLoginJson().getString("token"));
                ((JSONObject) requestRef.element).put("post_id", this.adapter.getPosts().getJSONObject(this.position).getString("post_id"));
                // Log the request without the auth token.
                JSONObject logJson = new JSONObject(((JSONObject) requestRef.element).toString());
                // This removes the token from the copy only. requestRef.element still carries the token
                // that is sent.
                logJson.remove("token");
                Log.e("likejson", logJson.toString());
                // The same ref object is both the request body and the listener's handle, so
                // changing requestRef.element after this line would not change what was sent.
                Volley.newRequestQueue(this.adapter.getContext()).add(new JsonObjectRequest(Request.Method.POST, ApiUrls.USER_LIKE_POST_URL, (JSONObject) requestRef.element, new LikeCountResponseListener2<>(this, requestRef), new LikeErrorNotifier(this)));
            } else {
                org.jetbrains.anko.ToastsKt.toast(this.adapter.getContext(), "Login First");
            }
            // This runs for logged-out users too, so a missing post or post_id throws even when no
            // request was made.
            Log.e("post_id", this.adapter.getPosts().getJSONObject(this.position).getString("post_id"));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
