/*
 * Error callback for the follow request sent by FollowButtonClickListener; it only toasts, so the
 * row keeps the following state that the click already applied.
 */
package com.wellafen.status.adapter;

import com.android.volley.VolleyError;

final class FollowErrorListener implements com.android.volley.Response.ErrorListener {
    final FollowButtonClickListener clickListener;

    FollowErrorListener(FollowButtonClickListener followButtonClickListener) {
        this.clickListener = followButtonClickListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.clickListener.adapter.getContext(), "Exception check yout network");
    }
}
