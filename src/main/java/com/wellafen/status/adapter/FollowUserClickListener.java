/*
 * Follows the author of a post in AdPostListFragment's list. Users whose login JSON has user_id
 * get a POST to FOLLOW_USER_URL and the follow button hidden. Everyone else only sees a First
 * Login toast.
 */
package com.wellafen.status.adapter;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.wellafen.status.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

final class FollowUserClickListener implements View.OnClickListener {
    final AdPostListFragment.PostViewHolder holder;

    final int position;

    final AdPostListFragment adapter;

    FollowUserClickListener(AdPostListFragment parent, int position, AdPostListFragment.PostViewHolder holder) {
        adapter = parent;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        try {
            // Login is judged only by whether user_id is present. A login JSON that has user_id
            // but no token throws on the next lines.
            if (adapter.getLoginJson().has("user_id")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", adapter.getLoginJson().getString("user_id"));
                jsonObject.put("token", adapter.getLoginJson().getString("token"));
                // position indexes the fragment's posts array as it was when this listener was
                // made. If the list changed since then, a different post's author is followed.
                jsonObject.put("user_id", adapter.getPosts().getJSONObject(position).getString("user_id"));
                // The button hides before the request and is never shown again,
                // since errors go to NoOpErrorListener.
                holder.getFollowButton().setVisibility(View.GONE);
                // EmptyResponseListener only checks the reply for a success
                // field.
                Volley.newRequestQueue(adapter.getContext()).add(new JsonObjectRequest(Request.Method.POST, ApiUrls.FOLLOW_USER_URL, jsonObject, EmptyResponseListener.INSTANCE, NoOpErrorListener.INSTANCE));
                // Returning here skips the login toast below.
                return;
            }
            // Reached only when the login JSON has no user_id.
            org.jetbrains.anko.ToastsKt.toast(adapter.getContext(), "First Login");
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
