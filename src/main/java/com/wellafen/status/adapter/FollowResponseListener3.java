/*
 * Handles the follow response for a feed row, reaching that row through the FollowClickListener4
 * that sent the request. Only a success value of 1 triggers the UI update and toast; any other
 * value is ignored.
 */
package com.wellafen.status.adapter;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

final class FollowResponseListener3<T> implements com.android.volley.Response.Listener<JSONObject> {
    final FollowClickListener4 clickListener;

    FollowResponseListener3(FollowClickListener4 clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // getInt throws JSONException if success is absent or not a number, and rethrow passes
            // it on unchecked.
            if (response.getInt("success") == 1) {
                this.clickListener.holder.getFollowButton().setVisibility(View.GONE);

                // The username is read from the posts array at the stored position, so it names
                // whichever post sits there when the response arrives.
                org.jetbrains.anko.ToastsKt.toast(this.clickListener.adapter.getContext(), "Started Following " + this.clickListener.adapter.getPosts()
                        .getJSONObject(this.clickListener.position).getString("username"));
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
