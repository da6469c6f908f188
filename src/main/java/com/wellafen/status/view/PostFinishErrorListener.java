/*
 * Volley error listener for a post delete request. It ignores the error and shows a network toast
 * on the screen reached through the delete-confirm listener.
 */
package com.wellafen.status.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class PostFinishErrorListener implements Response.ErrorListener {

    final PostViewDeleteConfirmListener owner;

    PostFinishErrorListener(PostViewDeleteConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.owner.owner.view, "Exception check yout network");
    }
}
