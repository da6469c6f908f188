/*
 * Sends a follow request for the profile that ProfileView shows. On a click it first shows
 * friend_yes and hides friend_no. It then builds a body from the viewer's user_id and token in
 * getMainJson, the app_id preference and the profile id, and posts it to FOLLOW_USER_URL on a new
 * request queue. FollowResponseListener2 and FollowErrorListener handle the reply and reach the
 * screen through this listener's profileView field.
 */
package com.wellafen.status.view;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.android.volley.Request;
import com.wellafen.status.ApiUrls;
import com.wellafen.status.ViewIds;

import org.json.JSONException;
import org.json.JSONObject;

final class FollowClickListener2 implements View.OnClickListener {
    final ProfileView profileView;

    FollowClickListener2(ProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public final void onClick(View it) {
        try {
            Button button = (Button) this.profileView.findCachedView(ViewIds.friend_yes);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(button, "friend_yes");
            // The buttons switch before the request is sent, so the followed state shows while the
            // request is pending; the error listener leaves them switched.
            button.setVisibility(View.VISIBLE);
            button = (Button) this.profileView.findCachedView(ViewIds.friend_no);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(button, "friend_no");
            button.setVisibility(View.GONE);
            JSONObject body = new JSONObject();
            body.put("id", this.profileView.getMainJson().getString("user_id"));
            body.put("token", this.profileView.getMainJson().getString("token"));
            // Falls back to 0 when the app_id preference is absent.
            body.put("app_id", this.profileView.getLoginPrefs().getInt("app_id", 0));
            body.put("user_id", this.profileView.getProfileId());
            // The copy is reparsed from body's text, so removing the token here leaves the sent
            // body intact and keeps the token out of the log.
            JSONObject logged = new JSONObject(body.toString());
            logged.remove("token");
            Log.e("bitmapjson", logged.toString());
            com.android.volley.toolbox.Volley.newRequestQueue(this.profileView).add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.FOLLOW_USER_URL, body, new FollowResponseListener2<>(this), new FollowErrorListener(this)));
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
