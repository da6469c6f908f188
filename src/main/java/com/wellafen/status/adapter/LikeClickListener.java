/*
 * Toggles a like on a ShareAdapter row and reports it to the server. If the adapter's main JSON
 * has a "user_id", the like button and the row's "liked" flag (1 or 0) are flipped first. Then id,
 * token and post_id are POSTed with Volley. LikeResponseListener writes the returned count back,
 * and LikeErrorListener shows a network toast. Without a user_id, only "LOGIN First" is toasted.
 */
package com.wellafen.status.adapter;

import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.wellafen.status.ApiUrls;

import kotlin.jvm.internal.Ref;

import org.json.JSONObject;

final class LikeClickListener implements View.OnClickListener {
    final ShareAdapter adapter;
    final ShareAdapter.ShareViewHolder holder;
    final int position;

    LikeClickListener(ShareAdapter shareAdapter, ShareAdapter.ShareViewHolder shareViewHolder, int position) {
        this.adapter = shareAdapter;
        this.holder = shareViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (this.adapter.getMainJson().has("user_id")) {
                // The button's current state decides the direction. The view and the list change
                // before any reply arrives, and LikeErrorListener does not undo them.
                if (this.holder.getLikeButton().isFavorite()) {
                    this.holder.getLikeButton().setFavorite(false, true);
                    this.adapter.getPostList().getJSONObject(this.position).put("liked", 0);
                } else {
                    this.holder.getLikeButton().setFavorite(true, true);
                    this.adapter.getPostList().getJSONObject(this.position).put("liked", 1);
                }
                // The body is kept in a holder so LikeResponseListener can log the same object.
                Ref.ObjectRef requestRef = new Ref.ObjectRef();
                requestRef.element = new JSONObject();
                ((JSONObject)requestRef.element).put("id", this.adapter.getMainJson().getString("user_id"));
                ((JSONObject)requestRef.element).put("token", this.adapter.getMainJson().getString("token"));
                ((JSONObject)requestRef.element).put("post_id", this.adapter.getPostList().getJSONObject(this.position).getString("post_id"));
                Log.e("likejson", ((JSONObject)requestRef.element).toString());
                // Like and unlike go to the same URL with the same fields, so the body carries no
                // liked flag.
                com.android.volley.toolbox.Volley.newRequestQueue(this.adapter.getContext()).add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.USER_LIKE_POST_URL, (JSONObject)requestRef.element, new LikeResponseListener<>(this, requestRef), new LikeErrorListener(this)));
                // Returning here skips the login toast that follows.
                return;
            }
            // Reached only when the main JSON has no "user_id".
            org.jetbrains.anko.ToastsKt.toast(this.adapter.getContext(), "LOGIN First");
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
