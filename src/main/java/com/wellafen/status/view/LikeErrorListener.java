/*
 * Volley error listener for the like request. It ignores the error details and shows a network
 * toast on the post screen that owns the click listener.
 */
package com.wellafen.status.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;

//Informs the user when the like request fails.
final class LikeErrorListener implements Response.ErrorListener {

    final LikeButtonClickListener clickListener;

    LikeErrorListener(LikeButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(clickListener.postView, "Exception check yout network");
    }
}
