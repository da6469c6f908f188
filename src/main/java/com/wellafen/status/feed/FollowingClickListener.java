/*
 * Turns a click into a launch of the Folower activity. It reads the signed-in user's id and token
 * from the session reference it shares with the owning ProfileResponseListener. It reads that
 * reference at click time, so it uses whatever the box holds then. The request goes out as page 0
 * with follow set to false.
 */
package com.wellafen.status.feed;

import android.content.Intent;
import android.view.View;

import com.wellafen.status.view.Folower;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the Folower screen for the user in owner.session.element, passing the request as a JSON string
 * extra.
 */
final class FollowingClickListener
        implements View.OnClickListener {
    final ProfileResponseListener owner;

    FollowingClickListener(ProfileResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        try {
            JSONObject json = new JSONObject();
            // session.element must hold a JSONObject with user_id and token, or a
            // ClassCastException or JSONException escapes the click. The same user_id fills both
            // the id and user_id keys.
            json.put("id", ((JSONObject) owner.session.element).getString("user_id"));
            json.put("token", ((JSONObject) owner.session.element).getString("token"));
            json.put("user_id", ((JSONObject) owner.session.element).getString("user_id"));
            json.put("page", 0);
            Intent intent = new Intent(this.owner.owner.getRootView().getContext(), Folower.class);
            intent.putExtra("jsonset", json.toString());
            intent.putExtra("follow", false);
            this.owner.owner.startActivity(intent);
        } catch (JSONException e) {
            // A missing key surfaces as the original JSONException through onClick, which cannot
            // declare it.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable e) throws E {
        throw (E) e;
    }
}
