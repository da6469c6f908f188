/*
 * Handles the response paired with UnfollowErrorListener. It logs the raw reply, and when success
 * is 1 it hides the yes button, shows the no button and toasts the username from
 * listener.owner.holder. Any other success value toasts an error message and leaves the buttons
 * unchanged.
 */
package com.wellafen.status.adapter;

import android.util.Log;
import android.view.View;

import org.json.JSONObject;

final class UnfollowSuccessListener implements com.android.volley.Response.Listener<JSONObject> {
    final UnfollowConfirmListener listener;

    UnfollowSuccessListener(UnfollowConfirmListener unfollowConfirmListener) {
        this.listener = unfollowConfirmListener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            Log.e("foolowno", response.toString());
            // A missing or non-numeric success key makes getInt throw, and sneakyThrow rethrows
            // that unchecked.
            if (response.getInt("success") == 1) {
                this.listener.owner.holder.getFriendYesButton().setVisibility(View.GONE);
                this.listener.owner.holder.getFriendNoButton().setVisibility(View.VISIBLE);
                org.jetbrains.anko.ToastsKt.toast(this.listener.owner.owner.getContext(), " UnFollowing " + this.listener.owner.holder.getUsernameText().getText());
                return;
            }
            org.jetbrains.anko.ToastsKt.toast(this.listener.owner.owner.getContext(), "error in follow");
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
