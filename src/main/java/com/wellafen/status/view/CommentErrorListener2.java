/*
 * Handles a failed Volley request made from the Comment screen by showing a network-error toast
 * and hiding its progress bar, so the spinner does not stay up after the request ends.
 */
package com.wellafen.status.view;

import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.wellafen.status.ViewIds;

final class CommentErrorListener2 implements Response.ErrorListener {
    final Comment comment;

    CommentErrorListener2(Comment comment) {
        this.comment = comment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.comment, "Exception check yout network");
        ProgressBar progressBar = (ProgressBar) this.comment.findCachedView(ViewIds.progressBar);
        progressBar.setVisibility(View.GONE);
    }
}
