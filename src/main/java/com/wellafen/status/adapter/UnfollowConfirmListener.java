/*
 * Runs when Yes is pressed in the unfollow dialog. It swaps the friend buttons at once, then posts
 * id, token, app_id and the viewed profile id to the follow URL. Success and error go to
 * UnfollowSuccessListener and UnfollowErrorListener, each handed this object.
 */
package com.wellafen.status.adapter;

import android.view.View;

import com.android.volley.Request;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.wellafen.status.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

final class UnfollowConfirmListener implements MaterialDialog.SingleButtonCallback {
    final UnfollowClickListener2 owner;

    UnfollowConfirmListener(UnfollowClickListener2 clickListener) {
        super();
        this.owner = clickListener;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        try {
            // Buttons are swapped before the body is built, so the row already shows not-followed
            // while the request is in flight, and it stays swapped even if a getString below
            // throws.
            this.owner.holder.getFriendYesButton().setVisibility(View.GONE);
            this.owner.holder.getFriendNoButton().setVisibility(View.VISIBLE);

            JSONObject params = new JSONObject();
            params.put("id", this.owner.owner.getLoginJson().getString("user_id"));
            params.put("token", this.owner.owner.getLoginJson().getString("token"));
            // app_id falls back to 0 when the login prefs lack it.
            params.put("app_id", this.owner.owner.getLoginPrefs().getInt("app_id", 0));
            // The target is the profile being viewed, taken from the adapter's getProfileId().
            params.put("user_id", this.owner.owner.getProfileId());

            com.android.volley.toolbox.JsonObjectRequest jsonObjectRequest = new com.android.volley.toolbox.JsonObjectRequest(
                    Request.Method.POST, ApiUrls.FOLLOW_USER_URL, params,
                    new UnfollowSuccessListener(this), new UnfollowErrorListener(this)
            );
            com.android.volley.toolbox.Volley.newRequestQueue(this.owner.owner.getContext()).add(jsonObjectRequest);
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
