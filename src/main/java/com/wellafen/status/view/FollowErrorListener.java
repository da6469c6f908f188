/*
 * Reports a failed follow request with a toast on the owning ProfileView and leaves the buttons
 * the click switched unchanged.
 */
package com.wellafen.status.view;

final class FollowErrorListener implements com.android.volley.Response.ErrorListener {
    final FollowClickListener2 owner;

    FollowErrorListener(FollowClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
        org.jetbrains.anko.ToastsKt.toast(this.owner.profileView, "Exception check yout network");
    }
}
