/*
 * Toggles the like state of a video post: after a login check it swaps the like image, writes
 * liked as 0 or 1 into the post JSON and flips the owner's flag, then posts the user id, token and
 * post id. LikeCountListener handles the reply and NetworkErrorListener a failure.
 */
package com.wellafen.status.view;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Request;
import com.wellafen.status.ApiUrls;
import com.wellafen.status.R;
import com.wellafen.status.ViewIds;

import org.json.JSONObject;

final class LikeClickListener implements View.OnClickListener {
    final VideoViewPost owner;

    LikeClickListener(VideoViewPost post) {
        this.owner = post;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Login means a user_id key in the login JSON; without it only a toast appears, and
            // neither the image nor the state changes.
            if (!this.owner.getLoginJson().has("user_id")) {
                org.jetbrains.anko.ToastsKt.toast(this.owner, "Login First");
                return;
            }
            Log.e("post_id", this.owner.getPostJson().getString("post_id"));
            // The screen is updated before the request is sent, so the new state shows at once; a
            // failed request only shows a toast and leaves the state changed.
            if (this.owner.isLiked()) {
                ((ImageView) this.owner.findViewCached(ViewIds.like_imageview)).setImageDrawable(this.owner.getResources().getDrawable(R.drawable.videodislike));
                this.owner.getPostJson().put("liked", 0);
                this.owner.setLiked(false);
            } else {
                ((ImageView) this.owner.findViewCached(ViewIds.like_imageview)).setImageDrawable(this.owner.getResources().getDrawable(R.drawable.videolike));
                this.owner.getPostJson().put("liked", 1);
                this.owner.setLiked(true);
            }
            // The same request is sent for like and unlike; the body carries no liked value.
            JSONObject json = new JSONObject();
            json.put("id", this.owner.getLoginJson().getString("user_id"));
            json.put("token", this.owner.getLoginJson().getString("token"));
            json.put("post_id", this.owner.getPostJson().getString("post_id"));
            com.android.volley.toolbox.Volley.newRequestQueue(this.owner).add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.LIKE_POST_URL, json, new LikeCountListener<>(this), new NetworkErrorListener(this)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
