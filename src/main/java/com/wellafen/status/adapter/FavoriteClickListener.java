/*
 * Toggles the save button on a post row and POSTs the post id, with the logged-in user's id and
 * token, to ApiUrls.SAVE_POST_URL. Logged-out users, detected by a missing user_id in the
 * fragment's login JSON, get a toast and no request. The reply is ignored, and
 * FavoriteErrorListener only toasts, leaving the toggled button state as it is.
 */
package com.wellafen.status.adapter;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.wellafen.status.ApiUrls;

import org.json.JSONObject;

final class FavoriteClickListener implements View.OnClickListener {
    final AdPostListFragment adapter;
    final AdPostListFragment.PostViewHolder holder;
    final int position;

    FavoriteClickListener(AdPostListFragment adPostListFragment, AdPostListFragment.PostViewHolder postViewHolder, int position) {
        this.adapter = adPostListFragment;
        this.holder = postViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (this.adapter.getLoginJson().has("user_id")) {
                // The same SAVE_POST_URL request is sent whether the button was turned on or off;
                // the payload does not say which way it went.
                if (!this.holder.getSaveButton().isFavorite()) {
                    this.holder.getSaveButton().setFavorite(true, true);
                } else {
                    this.holder.getSaveButton().setFavorite(false, false);
                }
                JSONObject params = new JSONObject();
                params.put("id", this.adapter.getLoginJson().getString("user_id"));
                params.put("token", this.adapter.getLoginJson().getString("token"));
                // position must still index the fragment's posts array, or getJSONObject throws
                // after the button has already flipped.
                params.put("post_id", this.adapter.getPosts().getJSONObject(this.position).getString("post_id"));
                Volley.newRequestQueue(this.adapter.getContext()).add(new JsonObjectRequest(Request.Method.POST, ApiUrls.SAVE_POST_URL, params, FavoriteSuccessListener.INSTANCE, new FavoriteErrorListener(this)));
            } else {
                org.jetbrains.anko.ToastsKt.toast(this.adapter.getContext(), "First Login");
            }
        } catch (Throwable th) {
            // sneakyThrow never returns; the outer throw only lets the compiler see that the
            // method ends here.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
