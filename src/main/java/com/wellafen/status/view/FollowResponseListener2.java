/*
 * Handles the reply to the follow request for the ProfileView, which it reaches through the owning
 * click listener. When success is 1 it shows friend_yes, hides friend_no (the same state the click
 * already set) and names the user from the username label in a toast. Any other value only shows
 * an error toast and leaves the buttons as the click left them.
 */
package com.wellafen.status.view;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellafen.status.ViewIds;

import org.json.JSONException;
import org.json.JSONObject;

final class FollowResponseListener2<T> implements com.android.volley.Response.Listener<JSONObject> {
    final FollowClickListener2 owner;

    FollowResponseListener2(FollowClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            Log.e("foolow", response.toString());
            // getInt throws if success is missing or not numeric, and that exception leaves
            // through sneakyThrow before any toast.
            if (response.getInt("success") == 1) {
                Button button = (Button) this.owner.profileView.findCachedView(ViewIds.friend_yes);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(button, "friend_yes");
                button.setVisibility(View.VISIBLE);
                button = (Button) this.owner.profileView.findCachedView(ViewIds.friend_no);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(button, "friend_no");
                button.setVisibility(View.GONE);
                // The toast text is read from the username label at reply time, not from the reply
                // itself.
                org.jetbrains.anko.ToastsKt.toast(this.owner.profileView, "Started Following " + ((TextView) this.owner.profileView.findCachedView(ViewIds.username)).getText());
            } else {
                org.jetbrains.anko.ToastsKt.toast(this.owner.profileView, "error in follow");
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }

    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
