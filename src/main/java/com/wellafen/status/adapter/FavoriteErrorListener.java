/*
 * Error callback for the save-post request from FavoriteClickListener; it toasts a network message
 * using the fragment's context and leaves the favorite button in its toggled state.
 */
package com.wellafen.status.adapter;

import com.android.volley.VolleyError;

final class FavoriteErrorListener implements com.android.volley.Response.ErrorListener {
    final FavoriteClickListener clickListener;

    FavoriteErrorListener(FavoriteClickListener favoriteClickListener) {
        this.clickListener = favoriteClickListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.clickListener.adapter.getContext(), "Exception check yout network");
    }
}
