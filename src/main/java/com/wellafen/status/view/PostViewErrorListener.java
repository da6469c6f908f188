package com.wellafen.status.view;

/**
 * Any request error shows the same fixed network message on the view.
 */
final class PostViewErrorListener implements com.android.volley.Response.ErrorListener {
    final PostShareClickListener wrapper;

    PostViewErrorListener(PostShareClickListener wrapper) {
        super();
        this.wrapper = wrapper;
    }

    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.wrapper.postView, "Exception check yout network");
    }
}
