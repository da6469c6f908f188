/*
 * Follows the profile shown by a ProfilePostAdapter. On click it switches the row to the following
 * state, with the yes button shown and the no button hidden, and POSTs the login user_id, the
 * token, the stored app_id and the profile id to ApiUrls.FOLLOW_USER_URL. FollowSuccessListener
 * re-applies the same visibility and toasts on success, and FollowErrorListener toasts on failure.
 */
package com.wellafen.status.adapter;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.wellafen.status.ApiUrls;

import org.json.JSONObject;

final class FollowButtonClickListener implements View.OnClickListener {
    final ProfilePostAdapter adapter;
    final ProfilePostAdapter.PostViewHolder holder;

    FollowButtonClickListener(ProfilePostAdapter profilePostAdapter, ProfilePostAdapter.PostViewHolder postViewHolder) {
        this.adapter = profilePostAdapter;
        this.holder = postViewHolder;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Visibility changes before the request is sent, so the row shows as followed even if
            // the server later reports an error.
            this.holder.getFriendYesButton().setVisibility(View.VISIBLE);
            this.holder.getFriendNoButton().setVisibility(View.GONE);
            JSONObject params = new JSONObject();
            params.put("id", this.adapter.getLoginJson().getString("user_id"));
            params.put("token", this.adapter.getLoginJson().getString("token"));
            // app_id falls back to 0 when the preference has never been written.
            params.put("app_id", this.adapter.getLoginPrefs().getInt("app_id", 0));
            params.put("user_id", this.adapter.getProfileId());
            Volley.newRequestQueue(this.adapter.getContext()).add(new JsonObjectRequest(Request.Method.POST, ApiUrls.FOLLOW_USER_URL, params, new FollowSuccessListener<>(this), new FollowErrorListener(this)));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
