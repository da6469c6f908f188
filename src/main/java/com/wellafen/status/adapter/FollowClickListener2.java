/*
 * Click listener that asks the server to follow the author of the post at the captured position.
 * It sends the logged-in user's id and token plus the author's user_id as a POST to
 * FOLLOW_USER_URL on a new request queue, and hands the reply to FollowResponseListener2.
 */
package com.wellafen.status.adapter;

import android.view.View;

import com.android.volley.Request;
import com.wellafen.status.ApiUrls;

import org.json.JSONObject;

final class FollowClickListener2 implements View.OnClickListener {
    final int position;
    final ProfilePostAdapter.PostViewHolder viewHolder;
    final ProfilePostAdapter adapter;

    FollowClickListener2(ProfilePostAdapter profilePostAdapter, int position, ProfilePostAdapter.PostViewHolder postViewHolder) {
        this.adapter = profilePostAdapter;
        this.position = position;
        this.viewHolder = postViewHolder;
    }

    @Override
    public final void onClick(View view) {
        try {
            // All three fields are read before the button is hidden, so a missing key throws and
            // leaves the button visible.
            JSONObject params = new JSONObject();
            params.put("id", this.adapter.getLoginJson().getString("user_id"));
            params.put("token", this.adapter.getLoginJson().getString("token"));
            params.put("user_id", this.adapter.getPosts().getJSONObject(this.position).getString("user_id"));
            this.viewHolder.getFollowButton().setVisibility(View.GONE);
            // Failures go to EmptyErrorListener, so the button stays hidden if the request fails.
            com.android.volley.toolbox.Volley.newRequestQueue(this.adapter.getContext()).add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.FOLLOW_USER_URL, params, new FollowResponseListener2<>(this), EmptyErrorListener.INSTANCE));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
