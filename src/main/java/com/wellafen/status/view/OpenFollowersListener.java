/*
 * Opens the Folower screen for the followers of the shown profile. It packs the viewer's id and
 * token, the profile id and page 0 into a JSON string, passed as the jsonset extra with follow set
 * to true. OpenFollowingListener builds the same extras with follow false, and that flag is the
 * only difference between the two.
 */
package com.wellafen.status.view;

import android.content.Intent;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

final class OpenFollowersListener implements View.OnClickListener {
    final ProfileView profileView;

    OpenFollowersListener(ProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public final void onClick(View it) {
        try {
            JSONObject params = new JSONObject();
            params.put("id", this.profileView.getMainJson().getString("user_id"));
            params.put("token", this.profileView.getMainJson().getString("token"));
            params.put("user_id", this.profileView.getProfileId());
            // The list starts at page 0; FollowersResponseListener advances the page after each
            // non-empty first reply.
            params.put("page", 0);
            Intent myIntent = new Intent(this.profileView, Folower.class);
            myIntent.putExtra("jsonset", params.toString());
            myIntent.putExtra("follow", true);
            this.profileView.startActivity(myIntent);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
