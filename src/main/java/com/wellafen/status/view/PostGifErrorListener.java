/*
 * Shows a fixed network-check toast on the GIF post screen for any request error, whatever its
 * cause; nothing else changes.
 */
package com.wellafen.status.view;

final class PostGifErrorListener implements com.android.volley.Response.ErrorListener {
    final PostGif gif;

    PostGifErrorListener(PostGif gif) {
        this.gif = gif;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        org.jetbrains.anko.ToastsKt.toast(this.gif, "Exception check yout network");
    }
}
