/*
 * Reads three pieces of state at click time: the adapter's login JSON, the holder's save button
 * and the adapter's post array at the stored position. The button is flipped before the parameters
 * are built, so a missing token or post_id throws after the visible state has already changed, and
 * then no request goes out. Success replies go to a shared empty listener, failures to a
 * ProfileErrorListener that holds this object.
 */
package com.wellafen.status.adapter;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.wellafen.status.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Toggles the save button locally, then posts the save request; without a login only a message is
 * given.
 */
final class LikeButtonClickListener2 implements View.OnClickListener {
    final PostListAdapter host;
    final PostListAdapter.FeedViewHolder holder;
    final int position;

    LikeButtonClickListener2(PostListAdapter adapter, PostListAdapter.FeedViewHolder feedViewHolder, int position) {
        this.host = adapter;
        this.holder = feedViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (this.host.getLoginJson().has("user_id")) {
                // The second argument to setFavorite is true only when switching on, so only that
                // direction is animated by the button.
                if (!this.holder.getSaveButton().isFavorite()) {
                    this.holder.getSaveButton().setFavorite(true, true);
                } else {
                    this.holder.getSaveButton().setFavorite(false, false);
                }
                JSONObject params = new JSONObject();
                // The logged-in user's id and token are sent, not the post author's id.
                params.put("id", this.host.getLoginJson().getString("user_id"));
                params.put("token", this.host.getLoginJson().getString("token"));
                params.put("post_id", this.host.getPosts().getJSONObject(this.position).getString("post_id"));
                // A new queue is made on every click, and the success
                // body is ignored.
                Volley.newRequestQueue(this.host.getContext()).add(new JsonObjectRequest(Request.Method.POST, ApiUrls.SAVE_POST_URL, params, EmptyJsonResponseListenerB.INSTANCE, new ProfileErrorListener(this)));
                return;
            }
            org.jetbrains.anko.ToastsKt.toast(this.host.getContext(), "First Login");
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
