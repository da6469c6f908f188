/*
 * Handles a tap on a post's like button in the video list. With a user_id in
 * adapter.getMainJson(), it flips the like state on screen and in memory. It then POSTs user id,
 * token and post id to ApiUrls.USER_LIKE_POST_URL; LikesCountListener writes the returned count
 * and LikeButtonErrorListener toasts on failure. Without a user_id it only toasts.
 * postHolder.element must hold the post's JSONObject, which both this class and LikesCountListener
 * change.
 */
package com.wellafen.status.adapter;

import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.wellafen.status.ApiUrls;
import com.wellafen.status.R;

import org.json.JSONException;
import org.json.JSONObject;

final class LikeButtonClickListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final VideoAdapter.VideoViewHolder viewHolder;
    final kotlin.jvm.internal.Ref.ObjectRef postHolder;

    LikeButtonClickListener(VideoAdapter adapter, VideoAdapter.VideoViewHolder viewHolder, kotlin.jvm.internal.Ref.ObjectRef postHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.postHolder = postHolder;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Login is judged only by the presence of user_id. The token is read later with
            // getString, so a login JSON without a token throws after the like state was already
            // flipped.
            if (this.adapter.getMainJson().has("user_id")) {
                // The icon, the post's "liked" value and adapter's liked state flip together before
                // the request, so they agree even if it fails.
                if (this.adapter.getLiked()) {
                    // The branch follows adapter.getLiked(), one flag on the adapter, not the
                    // post's own "liked" field. When it is set, the icon becomes videodislike and
                    // both values turn to not liked.
                    this.viewHolder.getLikeImage().setImageDrawable(VideoAdapter.getContext(this.adapter).getResources().getDrawable(R.drawable.videodislike));
                    ((JSONObject) this.postHolder.element).put("liked", 0);
                    this.adapter.setLiked(false);
                } else {
                    this.viewHolder.getLikeImage().setImageDrawable(VideoAdapter.getContext(this.adapter).getResources().getDrawable(R.drawable.videolike));
                    ((JSONObject) this.postHolder.element).put("liked", 1);
                    this.adapter.setLiked(true);
                }
                JSONObject postJson = new JSONObject();
                postJson.put("id", this.adapter.getMainJson().getString("user_id"));
                postJson.put("token", this.adapter.getMainJson().getString("token"));
                postJson.put("post_id", ((JSONObject) this.postHolder.element).getString("post_id"));
                // A new Volley queue is built for each click. The body carries no like or unlike
                // direction, only {"id": user_id, "token": token, "post_id": post_id}.
                com.android.volley.toolbox.Volley.newRequestQueue(VideoAdapter.getContext(this.adapter))
                        .add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.USER_LIKE_POST_URL, postJson, new LikesCountListener<>(this), new LikeButtonErrorListener(this)));
            } else {
                org.jetbrains.anko.ToastsKt.toast(VideoAdapter.getContext(this.adapter), "lOGIN FIRST");
            }
            // This runs after either branch, so a post without post_id throws here even when no
            // user is logged in.
            Log.e("post_id", ((JSONObject) this.postHolder.element).getString("post_id"));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
