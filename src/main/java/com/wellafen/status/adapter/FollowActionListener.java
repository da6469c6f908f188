/*
 * Click handler for the follow button in a UserFollowAdapter row. It builds a POST body from the
 * adapter's login JSON and the listed user's id, hides the button, and queues a follow request. No
 * login check is made first: if user_id or token is missing, getString throws JSONException, which
 * is passed on unchecked.
 */
package com.wellafen.status.adapter;

import android.view.View;

import com.android.volley.Request;
import com.wellafen.status.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

final class FollowActionListener implements View.OnClickListener {
    final UserFollowAdapter adapter;
    /**
     * Index into adapter.getUsers(), fixed when the listener is built; if the array shifts later,
     * it points at whatever now sits at this index.
     */
    final int position;
    final UserFollowAdapter.ViewHolder holder;

    FollowActionListener(UserFollowAdapter userFollowAdapter, int position, UserFollowAdapter.ViewHolder holder) {
        super();
        this.adapter = userFollowAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        try {
            JSONObject params = new JSONObject();
            params.put("id", this.adapter.getMainJson().getString("user_id"));
            params.put("token", this.adapter.getMainJson().getString("token"));
            // The target is the id of the user listed in this row, not the logged-in user.
            params.put("user_id", this.adapter.getUsers().getJSONObject(this.position).getString("id"));
            // Hidden before sending. ResponseChecker and ErrorIgnoreListener
            // never touch the view, so nothing here shows it again.
            this.holder.getFollowButton().setVisibility(View.GONE);
            com.android.volley.toolbox.JsonObjectRequest jsonObjectRequest = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.FOLLOW_USER_URL, params, ResponseChecker.INSTANCE, ErrorIgnoreListener.INSTANCE);
            // A new request queue is created on each click from the adapter's context.
            com.android.volley.toolbox.Volley.newRequestQueue(this.adapter.getContext()).add(jsonObjectRequest);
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
