/*
 * Click handler for the like button on a post screen, which works only for a logged-in user. It
 * flips the button and the post's local "liked" flag at once, then posts the user's id, token and
 * post id to the like endpoint. LikeCountResponseListener writes back the count the server
 * returns, and LikeErrorListener reports failures.
 */
package com.wellafen.status.view;

import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.wellafen.status.ApiUrls;
import com.wellafen.status.ViewIds;

import org.json.JSONObject;

//Toggles the like on a post and sends it to the server.
final class LikeButtonClickListener implements View.OnClickListener {

    final PostView postView;

    LikeButtonClickListener(PostView postView) {
        this.postView = postView;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The login JSON has a "user_id" only after login, so it gates the whole action;
            // without it the user gets a toast and nothing is sent.
            if (this.postView.getMainJson().has("user_id")) {
                Log.e("post_id", this.postView.getJsonObject().getString("post_id"));

                MaterialFavoriteButton likeButton = (MaterialFavoriteButton) this.postView.findCachedView(ViewIds.like_button);
                boolean favorite = likeButton.isFavorite();
                // The button's current state picks the direction: a liked post becomes unliked
                // with "liked" set to 0, and an unliked post becomes liked with "liked" set to 1.
                if (favorite) {
                    ((MaterialFavoriteButton) this.postView.findCachedView(ViewIds.like_button)).setFavorite(false, true);
                    this.postView.getJsonObject().put("liked", 0);
                } else {
                    ((MaterialFavoriteButton) this.postView.findCachedView(ViewIds.like_button)).setFavorite(true, true);
                    this.postView.getJsonObject().put("liked", 1);
                }

                JSONObject request = new JSONObject();
                request.put("id", this.postView.getMainJson().getString("user_id"));
                request.put("token", this.postView.getMainJson().getString("token"));
                request.put("post_id", this.postView.getJsonObject().getString("post_id"));
                // The request body carries no like or unlike flag, so the server decides the new
                // state. The error listener only shows a toast, so on failure the local toggle
                // stays as it was set above.
                Volley.newRequestQueue(this.postView).add(new JsonObjectRequest(Request.Method.POST, ApiUrls.USER_LIKE_POST_URL, request, new LikeCountResponseListener<>(this), new LikeErrorListener(this)));
            } else
                org.jetbrains.anko.ToastsKt.toast(this.postView, "First Login");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
