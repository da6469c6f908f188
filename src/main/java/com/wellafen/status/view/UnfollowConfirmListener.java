/*
 * Runs when the unfollow dialog is confirmed. It switches the profile buttons to the not-following
 * state at once, then posts the user's id, token, app id and the viewed profile id to the follow
 * endpoint; UnfollowSuccessListener and UnfollowErrorListener handle the reply and reach
 * ProfileView through this object.
 */
package com.wellafen.status.view;

import android.view.View;
import android.widget.Button;

import com.android.volley.Request;
import com.wellafen.status.ApiUrls;
import com.wellafen.status.ViewIds;

import org.json.JSONObject;

final class UnfollowConfirmListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final UnfollowClickListener clickListener;

    UnfollowConfirmListener(UnfollowClickListener unfollowClickListener) {
        this.clickListener = unfollowClickListener;
    }

    @Override
    public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        try {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(dialog, "dialog");
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(which, "which");
            // The buttons are swapped before the request is sent, so the screen shows the new
            // state while the reply is pending.
            Button buttonView = (Button) this.clickListener.profileView.findCachedView(ViewIds.friend_yes);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(buttonView, "friend_yes");
            buttonView.setVisibility(View.GONE);
            buttonView = (Button) this.clickListener.profileView.findCachedView(ViewIds.friend_no);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(buttonView, "friend_no");
            buttonView.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", this.clickListener.profileView.getMainJson().getString("user_id"));
            jsonObject.put("token", this.clickListener.profileView.getMainJson().getString("token"));
            // app_id falls back to 0 here when the preference is unset.
            jsonObject.put("app_id", this.clickListener.profileView.getLoginPrefs().getInt("app_id", 0));
            // user_id is the profile being unfollowed, while id and token identify the logged-in
            // user.
            jsonObject.put("user_id", this.clickListener.profileView.getProfileId());
            // A new Volley queue is created for this one request.
            com.android.volley.toolbox.Volley.newRequestQueue(this.clickListener.profileView).add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.FOLLOW_USER_URL, jsonObject, new UnfollowSuccessListener<>(this), new UnfollowErrorListener(this)));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
