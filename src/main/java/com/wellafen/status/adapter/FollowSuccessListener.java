/*
 * Handles the follow-user response for FollowButtonClickListener. It logs the raw reply, and when
 * success equals 1 it confirms the following state on the row and toasts the followed username.
 * Any other success value toasts a generic error without restoring the row.
 */
package com.wellafen.status.adapter;

import android.util.Log;
import android.view.View;

import org.json.JSONObject;

final class FollowSuccessListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final FollowButtonClickListener clickListener;

    FollowSuccessListener(FollowButtonClickListener followButtonClickListener) {
        this.clickListener = followButtonClickListener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            Log.e("foolow", response.toString());
            // getInt throws if success is absent or not numeric, and that exception propagates
            // unchecked out of the callback.
            if (response.getInt("success") == 1) {
                // The yes button is shown and the no button is hidden.
                this.clickListener.holder.getFriendYesButton().setVisibility(View.VISIBLE);
                this.clickListener.holder.getFriendNoButton().setVisibility(View.GONE);
                org.jetbrains.anko.ToastsKt.toast(this.clickListener.adapter.getContext(), "Started Following " + this.clickListener.holder.getUsernameText().getText());
                return;
            }
            org.jetbrains.anko.ToastsKt.toast(this.clickListener.adapter.getContext(), "error in follow");
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
