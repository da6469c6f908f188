/*
 * Click handler for the follow button on a PostListAdapter feed row. If the adapter's login JSON
 * has no user_id, it only shows a "Login First" toast. Otherwise it posts a follow request for the
 * post's author and hides the button first. FollowResponseListener3 reads holder, adapter and
 * position back from this object, so these fields are what the success path acts on.
 */
package com.wellafen.status.adapter;

import android.view.View;

import com.android.volley.Request;
import com.wellafen.status.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

final class FollowClickListener4 implements View.OnClickListener {
    final PostListAdapter adapter;
    final int position;
    final PostListAdapter.FeedViewHolder holder;

    FollowClickListener4(PostListAdapter adapter, int position, PostListAdapter.FeedViewHolder holder) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        try {
            // has() serves as the login check: a login JSON without user_id means no signed-in
            // user.
            if (!this.adapter.getMainJson().has("user_id")) {
                org.jetbrains.anko.ToastsKt.toast(this.adapter.getContext(), "Login First");
            } else {
                JSONObject params = new JSONObject();
                params.put("id", this.adapter.getMainJson().getString("user_id"));
                params.put("token", this.adapter.getMainJson().getString("token"));
                // The target is the post author's user_id, not the post's own id.
                params.put("user_id", this.adapter.getPosts().getJSONObject(this.position).getString("user_id"));
                // Hidden before sending, so it cannot be tapped again. Errors go
                // to IgnoreErrorListener, so it stays hidden on failure too.
                this.holder.getFollowButton().setVisibility(View.GONE);
                // Passing this listener lets the response handler reach the same holder and row
                // position.
                com.android.volley.toolbox.JsonObjectRequest jsonObjectRequest = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.FOLLOW_USER_URL, params, new FollowResponseListener3<>(this), IgnoreErrorListener.INSTANCE);
                com.android.volley.toolbox.Volley.newRequestQueue(this.adapter.getContext()).add(jsonObjectRequest);
            }
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
