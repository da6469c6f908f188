/*
 * Volley error listener for a video post delete request. It discards the error and shows a network
 * toast on the screen reached through the delete-confirm listener.
 */
package com.wellafen.status.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class PostFinishErrorListenerTwo implements Response.ErrorListener {

    final VideoPostDeleteConfirmListener owner;

    PostFinishErrorListenerTwo(VideoPostDeleteConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.owner.owner.post, "Exception check yout network");
    }
}
