/*
 * Shows a network-error toast on the PostText screen when the post request fails; the screen is
 * not finished, so its content stays.
 */
package com.wellafen.status.view;

final class PostErrorListener2 implements com.android.volley.Response.ErrorListener {
    final PostClickListener clickListener;

    PostErrorListener2(PostClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError volleyError) {
        org.jetbrains.anko.ToastsKt.toast(this.clickListener.postText, "Exception check yout network");
    }
}
