/*
 * Shows a network-error toast when the like request started by PostLikeClickListener2 fails, using
 * that listener's adapter context; the shown count stays as it was.
 */
package com.wellafen.status.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class LikeErrorNotifier implements Response.ErrorListener {
    final PostLikeClickListener2 clickListener;

    LikeErrorNotifier(PostLikeClickListener2 listener) {
        this.clickListener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.clickListener.adapter.getContext(), "Exception check yout network");
    }
}
