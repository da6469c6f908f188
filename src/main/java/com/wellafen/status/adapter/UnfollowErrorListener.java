/*
 * Error callback paired with UnfollowSuccessListener and holding an UnfollowConfirmListener; it
 * toasts through the context of listener.owner.owner and changes no buttons.
 */
package com.wellafen.status.adapter;

import com.android.volley.VolleyError;

final class UnfollowErrorListener implements com.android.volley.Response.ErrorListener {
    final UnfollowConfirmListener listener;

    UnfollowErrorListener(UnfollowConfirmListener unfollowConfirmListener) {
        this.listener = unfollowConfirmListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.listener.owner.owner.getContext(), "Exception check yout network");
    }
}
