package com.wellafen.status.adapter;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.wellafen.status.ApiUrls;
import com.wellafen.status.AppApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Toggles the save button locally, then posts the save request. Logged-out users are only sent the
 * "First Login" message.
 */
final class LikeFavoriteClickListener implements View.OnClickListener {
    final ProfilePostAdapter adapter;
    final ProfilePostAdapter.PostViewHolder holder;
    final int position;

    LikeFavoriteClickListener(ProfilePostAdapter adapter, ProfilePostAdapter.PostViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.holder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (!this.adapter.getLoginJson().has("user_id")) {
                org.jetbrains.anko.ToastsKt.toast(this.adapter.getContext(), "First Login");
                return;
            }
            // The button flips before the request is sent, so the UI changes even if the request
            // fails.
            if (!this.holder.getSaveButton().isFavorite()) {
                this.holder.getSaveButton().setFavorite(true, true);
            } else {
                this.holder.getSaveButton().setFavorite(false, false);
            }
            JSONObject params = new JSONObject();
            // Without a token this throws after the button has already flipped, and no request is
            // sent.
            params.put("id", this.adapter.getLoginJson().getString("user_id"));
            params.put("token", this.adapter.getLoginJson().getString("token"));
            params.put("post_id", this.adapter.getPosts().getJSONObject(this.position).getString("post_id"));
            // The success body is ignored.
            AppApplication.getRequestQueue(this.adapter.getContext()).add(new JsonObjectRequest(Request.Method.POST, ApiUrls.SAVE_POST_URL, params, EmptyJsonListener.INSTANCE, new LikeErrorListener2(this)));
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
