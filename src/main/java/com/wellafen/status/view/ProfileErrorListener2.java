/*
 * Toasts a network error on ProfileView when a profile Volley request fails; the error object is
 * not examined and the screen is otherwise unchanged.
 */
package com.wellafen.status.view;

final class ProfileErrorListener2 implements com.android.volley.Response.ErrorListener {
    final ProfileView profileView;

    ProfileErrorListener2(ProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.profileView, "Exception check yout network");
    }
}
