/*
 * Volley listener for the follow request; when the reply's "success" is 1 it hides the row's
 * follow button and toasts "Started Following " followed by the post author's username.
 */
package com.wellafen.status.adapter;

import android.view.View;

import org.json.JSONObject;

final class FollowResponseListener2<T> implements com.android.volley.Response.Listener<JSONObject> {
    final FollowClickListener2 clickListener;

    FollowResponseListener2(FollowClickListener2 followClickListener2) {
        this.clickListener = followClickListener2;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // Any other success value does nothing; a reply without "success" throws
            // JSONException, which is rethrown unchecked.
            if (response.getInt("success") == 1) {
                // FollowClickListener2 already hid the button before sending.
                this.clickListener.viewHolder.getFollowButton().setVisibility(View.GONE);
                // The username is read from the post list at toast time, using the position saved
                // by the click listener.
                org.jetbrains.anko.ToastsKt.toast(this.clickListener.adapter.getContext(), "Started Following " + this.clickListener.adapter.getPosts().getJSONObject(this.clickListener.position).getString("username"));
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
