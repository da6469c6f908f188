/*
 * Opens the Folower activity with follow set to true for the current profile. It passes a
 * serialized body holding the login id and token, the profile id and page 0. No network call
 * happens here; the activity gets the body as the jsonset string extra.
 */
package com.wellafen.status.adapter;

import android.content.Intent;
import android.view.View;

import com.wellafen.status.view.Folower;

import org.json.JSONObject;

final class FollowClickListener3 implements View.OnClickListener {
    final ProfilePostAdapter adapter;

    FollowClickListener3(ProfilePostAdapter profilePostAdapter) {
        this.adapter = profilePostAdapter;
    }

    @Override
    public final void onClick(View view) {
        try {
            JSONObject params = new JSONObject();
            params.put("id", this.adapter.getLoginJson().getString("user_id"));
            params.put("token", this.adapter.getLoginJson().getString("token"));
            params.put("user_id", this.adapter.getProfileId());
            params.put("page", 0);
            Intent intent = new Intent(this.adapter.getContext(), Folower.class);
            // Sent as a string because a JSONObject cannot go into Intent extras directly, so the
            // receiving activity must parse it back.
            intent.putExtra("jsonset", params.toString());
            intent.putExtra("follow", true);
            this.adapter.getContext().startActivity(intent);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
