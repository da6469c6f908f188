/*
 * Shows a network-error toast when the save request from LikeFavoriteClickListener fails; the save
 * button it already flipped is not changed back here.
 */
package com.wellafen.status.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class LikeErrorListener2 implements Response.ErrorListener {
    final LikeFavoriteClickListener clickListener;

    LikeErrorListener2(LikeFavoriteClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.clickListener.adapter.getContext(), "Exception check yout network");
    }
}
