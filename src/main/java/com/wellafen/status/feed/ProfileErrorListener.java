/*
 * Shows a network-error toast in the owning ProfileFragment2's root view context when the profile
 * request fails.
 */
package com.wellafen.status.feed;

import android.content.Context;

final class ProfileErrorListener
        implements com.android.volley.Response.ErrorListener {
    final ProfileFragment2 owner;

    ProfileErrorListener(ProfileFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        Context context = this.owner.getRootView().getContext();
        org.jetbrains.anko.ToastsKt.toast(context, "Exception check yout network");
    }
}
