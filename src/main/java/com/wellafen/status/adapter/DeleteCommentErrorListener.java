/*
 * Shows a network-error toast when the delete-comment request fails, reaching the context through
 * the click listener that started it; the comment stays in the list.
 */
package com.wellafen.status.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class DeleteCommentErrorListener implements Response.ErrorListener {
    final DeleteCommentClickListener clickListener;

    DeleteCommentErrorListener(DeleteCommentClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.clickListener.adapter.getContext(), "Exception check yout network");
    }
}
