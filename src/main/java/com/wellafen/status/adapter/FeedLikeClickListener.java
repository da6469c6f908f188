package com.wellafen.status.adapter;

import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.wellafen.status.ApiUrls;
import com.wellafen.status.AppApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Toggles the like on a profile feed post and posts it to the server. Logged-out users are only
 * sent the "First Login" message.
 */
final class FeedLikeClickListener implements View.OnClickListener {

    final int position;

    final ProfilePostAdapter adapter;

    final ProfilePostAdapter.PostViewHolder holder;

    FeedLikeClickListener(ProfilePostAdapter parent, int position, ProfilePostAdapter.PostViewHolder holder) {
        adapter = parent;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        try {
            if (!adapter.getLoginJson().has("user_id")) {
                org.jetbrains.anko.ToastsKt.toast(adapter.getContext(), "First Login");
                return;
            }
            Log.e("post_id", adapter.getPosts().getJSONObject(position).getString("post_id"));
            // The button and the cached liked flag flip before the request, so the UI shows the
            // change at once.
            if (holder.getLikeButton().isFavorite()) {
                holder.getLikeButton().setFavorite(false, true);
                adapter.getPosts().getJSONObject(position).put("liked", 0);
            } else {
                holder.getLikeButton().setFavorite(true, true);
                adapter.getPosts().getJSONObject(position).put("liked", 1);
            }

            // user_id and token come from the login JSON. If the token is absent, getString throws
            // after the button has already flipped.
            kotlin.jvm.internal.Ref.ObjectRef requestRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
            requestRef.element = new JSONObject();
            ((JSONObject) requestRef.element).put("id", adapter.getLoginJson().getString("user_id"));
            ((JSONObject) requestRef.element).put("token", adapter.getLoginJson().getString("token"));
            ((JSONObject) requestRef.element).put("post_id", adapter.getPosts().getJSONObject(position).getString("post_id"));
            // Log the request without the auth token; the copy leaves the body that is sent
            // untouched.
            JSONObject logJson = new JSONObject(((JSONObject) requestRef.element).toString());
            logJson.remove("token");
            Log.e("likejson", logJson.toString());
            // Like and unlike send the same body.
            AppApplication.getRequestQueue(adapter.getContext()).add(new JsonObjectRequest(Request.Method.POST, ApiUrls.USER_LIKE_POST_URL, (JSONObject) requestRef.element, new FeedLikeResponseListener<>(this, requestRef), new FeedLikeErrorListener(this)));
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
