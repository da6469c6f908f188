/*
 * On click, builds a JSON request from the session object: its user_id goes in as both id and
 * user_id, along with its token and page 0. It then starts the Folower screen with that JSON as a
 * string under "jsonset" and follow set to true. A session lacking user_id or token throws
 * JSONException, rethrown unchecked, so nothing starts.
 */
package com.wellafen.status.feed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.wellafen.status.view.Folower;

import org.json.JSONObject;

final class FollowerClickListener implements OnClickListener {
    final ProfileResponseListener owner;

    FollowerClickListener(ProfileResponseListener listener) {
        this.owner = listener;
    }

    @Override
    public final void onClick(View view) {
        try {
            JSONObject params = new JSONObject();
            params.put("id", ((JSONObject) this.owner.session.element).getString("user_id"));
            params.put("token", ((JSONObject) this.owner.session.element).getString("token"));
            params.put("user_id", ((JSONObject) this.owner.session.element).getString("user_id"));
            params.put("page", 0);
            Intent intent = new Intent(this.owner.owner.getRootView().getContext(), Folower.class);
            intent.putExtra("jsonset", params.toString());
            intent.putExtra("follow", true);
            this.owner.owner.startActivity(intent);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
