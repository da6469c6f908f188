package com.wellafen.status.view;

/**
 * Every request error gets the same network message, whatever its actual cause.
 */
final class PostErrorListener2 implements com.android.volley.Response.ErrorListener {
    final PostClickListener postHolder;

    PostErrorListener2(PostClickListener postHolder) {
        this.postHolder = postHolder;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
        org.jetbrains.anko.ToastsKt.toast(this.postHolder.postText, "Exception check yout network");
    }
}
