/*
 * Toasts a network error on ProfileView when the unfollow request fails, leaving the follow
 * buttons as the confirm listener already set them.
 */
package com.wellafen.status.view;

final class UnfollowErrorListener implements com.android.volley.Response.ErrorListener {
    final UnfollowConfirmListener dialogListener;

    UnfollowErrorListener(UnfollowConfirmListener unfollowConfirmListener) {
        this.dialogListener = unfollowConfirmListener;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.dialogListener.clickListener.profileView, "Exception check yout network");
    }
}
