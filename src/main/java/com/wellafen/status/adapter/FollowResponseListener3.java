package com.wellafen.status.adapter;

import org.json.JSONException;
import org.json.JSONObject;

final class FollowResponseListener3<T> implements com.android.volley.Response.Listener<JSONObject> {
    final FollowClickListener4 owner;

    FollowResponseListener3(FollowClickListener4 fcl) {
        super();
        this.owner = fcl;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // Any "success" other than 1 leaves the button as it is and ends without a message.
            if (response.getInt("success") == 1) {
                // 8 is View.GONE.
                this.owner.holder.getFollowButton().setVisibility(8);

                // The username is read from the post at position when the response arrives, so the
                // list must still hold that post there.
                org.jetbrains.anko.ToastsKt.toast(this.owner.owner.getContext(), "Started Following " + this.owner.owner.getPosts()
                        .getJSONObject(this.owner.position).getString("username"));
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
