package com.wellafen.status.view;

/**
 * Every request error gets the same fixed network message, whatever its cause.
 */
final class PostFromTagErrorListener implements com.android.volley.Response.ErrorListener {
    final PostFromTag tag;

    PostFromTagErrorListener(PostFromTag tag) {
        this.tag = tag;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.tag, "Exception check yout network");
    }
}
