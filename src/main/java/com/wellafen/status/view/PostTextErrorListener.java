package com.wellafen.status.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class PostTextErrorListener implements Response.ErrorListener {
    final PostText text;

    PostTextErrorListener(PostText text) {
        this.text = text;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Only shows the message; unlike the response path, the progress bar is not hidden.
        org.jetbrains.anko.ToastsKt.toast(text, "Exception check yout network");
    }
}
